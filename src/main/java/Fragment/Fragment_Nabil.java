/*
 * Shows the prophets' story names and lets AsyncListNabil fill the list, instead of setting an
 * adapter here. The prophet_name and prophet_link arrays are parallel by index. A tap stores the
 * position and both arrays in MainActivity's static fields, then swaps in Fragment_Nabil_play,
 * titled with the tapped name.
 */
package Fragment;

import Async.AsyncListNabil;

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
 * Lists the prophets' stories. A tap opens the player on that story.
 */
public class Fragment_Nabil extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list, container, false);
		final MainActivity ac = (MainActivity) getActivity();
		ListView list = (ListView) rootView.findViewById(R.id.list);
		final String[] name = getResources().getStringArray(R.array.prophet_name);
		final String[] link = getResources().getStringArray(R.array.prophet_link);

		new AsyncListNabil(ac, list, name).execute();

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				// Written before show, so the play screen never sees the previous tap's values.
				MainActivity.position_prophet = position;
				MainActivity.prophet_name = name;
				MainActivity.prophet_link = link;
				ac.show(new Fragment_Nabil_play(), name[position]);
			}
		});
		return rootView;
	}
}
