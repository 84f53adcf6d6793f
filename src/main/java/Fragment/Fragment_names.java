/*
 * Lists the names of Allah in three columns by handing the Arabic, transliteration and English
 * arrays to AsyncListNames. Row i takes entry i from each array, so the three arrays must keep the
 * same length and order. No tap handler is set.
 */
package Fragment;

import Async.AsyncListNames;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendetia.muslim_ramadan.R;

/**
 * Lists the names of Allah: the Arabic name, its transliteration and its meaning.
 */
public class Fragment_names extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list, container, false);
		ListView list = (ListView) rootView.findViewById(R.id.list);

		new AsyncListNames(getActivity(), list, getResources().getStringArray(R.array.allah_name_arab),
				getResources().getStringArray(R.array.allah_name_trans),
				getResources().getStringArray(R.array.allah_name_eng)).execute();
		return rootView;
	}
}
