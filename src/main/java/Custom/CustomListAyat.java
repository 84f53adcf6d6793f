/*
 * ArrayAdapter over two parallel lists: each row shows a localized Ayat label followed by
 * Titles.get(position), and a second text view shows Time.get(position). The count is
 * Titles.size(), so Time must hold at least as many entries or get throws
 * IndexOutOfBoundsException.
 */
package Custom;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendetia.muslim_ramadan.R;

import java.util.ArrayList;

public class CustomListAyat extends ArrayAdapter<String> {
	private final Activity context;
	private final ArrayList<String> Titles;
	private final ArrayList<String> Time;


	public CustomListAyat(Activity context, ArrayList<String> Titles, ArrayList<String> Time) {
		super(context, R.layout.ayat_name_list_play_item, Titles);
		this.context = context;
		this.Titles = Titles;
		this.Time = Time;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.ayat_name_list_play_item, null, true);
		TextView libelle_part = (TextView) rowView.findViewById(R.id.ayat_itemName);
		TextView libelle_time = (TextView) rowView.findViewById(R.id.ayat_time_itemName);

		Typeface open_bold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
		final CharSequence msg = context.getString(R.string.Ayat);
		// Joins the string resource, a space and the title; for a title "3" the text is the Ayat
		// string, a space, then "3".
		libelle_part.setText(msg + " " + Titles.get(position));
		libelle_part.setTypeface(open_bold);
		// Uses the same index as the title, so the two lists must stay aligned.
		libelle_time.setText(Time.get(position));
		libelle_time.setTypeface(open_bold);

		return rowView;

	}
}
