/*
 * Lists the names of Allah that have recordings. It passes the god_name and god_link arrays, which
 * share indexes, to AsyncListNamesMP3 to fill the list. A tap stores the position and both arrays
 * in MainActivity's static fields, then swaps in Fragment_names_play_mp3, titled with the tapped
 * name.
 */
package Fragment;

import Async.AsyncListNamesMP3;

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
 * Lists the names of Allah that have audio. A tap opens the player on that name.
 */
public class Fragment_name_mp3 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list, container, false);
		final MainActivity ac = (MainActivity) getActivity();
		ListView list = (ListView) rootView.findViewById(R.id.list);
		final String[] name = getResources().getStringArray(R.array.god_name);
		final String[] link = getResources().getStringArray(R.array.god_link);

		new AsyncListNamesMP3(ac, list, name, link).execute();

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				// Fragment_names_play_mp3 reads its index from MainActivity.position.
				MainActivity.position = position;
				MainActivity.god_name = name;
				MainActivity.god_link = link;
				// show runs after the writes. MainActivity.position is also set by send_data and
				// send_data_fav, so only the latest tap counts.
				ac.show(new Fragment_names_play_mp3(), name[position]);
			}
		});
		return rootView;
	}
}
