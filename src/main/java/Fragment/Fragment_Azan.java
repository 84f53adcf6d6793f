/*
 * Shows the names from the azan_name array through CustomListAzan. The names array and the
 * azan_link array are parallel, so index i in one matches index i in the other. A tap copies the
 * position and both arrays into MainActivity's static fields and then swaps in
 * Fragment_azan_play_mp3, titled with the tapped name.
 */
package Fragment;

import Custom.CustomListAzan;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;

/**
 * Lists the azans. A tap opens the player on that azan.
 */
public class Fragment_Azan extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list, container, false);
		final MainActivity ac = (MainActivity) getActivity();
		ListView list = (ListView) rootView.findViewById(R.id.list);
		final String[] name = getResources().getStringArray(R.array.azan_name);
		final String[] link = getResources().getStringArray(R.array.azan_link);

		list.setAdapter(new CustomListAzan(ac, name));

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				// Written before show, so the play screen never sees the previous tap's values.
				MainActivity.position_azan = position;
				MainActivity.azan_name = name;
				MainActivity.azan_link = link;
				ac.show(new Fragment_azan_play_mp3(), name[position]);
			}
		});
		return rootView;
	}
}
