/*
 * ArrayAdapter that shows each entry of Titles in the Arabic-name text view of the
 * god_name_list_play_item layout, set in a semibold face from assets. Titles also sets the row
 * count.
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

public class CustomListNamesMP3 extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Titles;
	public CustomListNamesMP3(Activity context, String[] Titles ) {
		super(context, R.layout.douaa_list_item, Titles);
		this.context = context;
		this.Titles = Titles;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// getView builds a new row from god_name_list_play_item on each call.
		final View rowView = inflater.inflate(R.layout.god_name_list_play_item, null, true);
		final TextView libelle = (TextView) rowView.findViewById(R.id.god_name_arab_itemName);
		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");


		// position stays within 0 to Titles.length - 1, because Titles is the array the superclass
		// counts.
		libelle.setText(Titles[position]);
		libelle.setTypeface(open_bold);
		return rowView;

	}
}
