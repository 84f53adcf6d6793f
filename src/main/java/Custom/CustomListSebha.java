/*
 * ArrayAdapter that shows each entry of Titles as one row of sibha_list_item, with the text in a
 * semibold typeface from assets.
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

public class CustomListSebha extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Titles;

	public CustomListSebha(Activity context, String[] Titles) {
		// Passing Titles to the superclass makes getCount return Titles.length.
		super(context, R.layout.sibha_list_item, Titles);
		this.context = context;
		this.Titles = Titles;
		
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		final View rowView = inflater.inflate(R.layout.sibha_list_item, null, true);
		final TextView libelle = (TextView) rowView.findViewById(R.id.sibha_itemName);
		// Loaded from assets for every row.
		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");


		libelle.setText(Titles[position]);
		libelle.setTypeface(open_bold);
		return rowView;

	}
}
