/*
 * ArrayAdapter that renders each entry of Titles as one nabil_item row, in a semibold typeface
 * loaded from the app's assets.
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

public class CustomListNabil extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Titles;

	public CustomListNabil(Activity context, String[] Titles) {
		// Titles sets the row count through the superclass.
		super(context, R.layout.nabil_item, Titles);
		this.context = context;
		this.Titles = Titles;
		
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		final View rowView = inflater.inflate(R.layout.nabil_item, null, true);
		final TextView libelle = (TextView) rowView.findViewById(R.id.nabil_item);
		// Created from assets each time a row is built.
		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
		libelle.setText(Titles[position]);
		libelle.setTypeface(open_bold);
		return rowView;

	}
}
