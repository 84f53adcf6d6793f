/*
 * Lists the parts in MainActivity.ayat_part beside their durations from ayat_time. The two lists
 * share indexes, and send_position_sourah fills them just before it shows this screen. A tap
 * stores position_ayat and opens Fragment_ayat_play_mp3. Nothing here reloads the lists, so they
 * must already be set when the view is built.
 */
package Fragment;

import Custom.CustomListAyat;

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
 * Lists the parts of the sourah MainActivity keeps, with their durations. A tap plays that part.
 */
public class Fragment_chaarawi_ayat_sourah extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list, container, false);
		final MainActivity ac = (MainActivity) getActivity();
		ListView list = (ListView) rootView.findViewById(R.id.list);

		list.setAdapter(new CustomListAyat(ac, MainActivity.ayat_part, MainActivity.ayat_time));

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				MainActivity.position_ayat = position;
				// The title joins the sourah name and the part with a space; for example,
				// Al-Baqara and 1-5 give Al-Baqara 1-5.
				ac.show(new Fragment_ayat_play_mp3(), MainActivity.chaarawi_sourah + " " + MainActivity.ayat_part.get(position));
			}
		});
		return rootView;
	}
}
