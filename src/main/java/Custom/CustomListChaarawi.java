/*
 * ArrayAdapter that shows two parallel string arrays in each row: Sourah_name[position] in a
 * semibold face and Sourah_trans[position] in a light italic face, both loaded from assets. The
 * count comes from Sourah_name, so Sourah_trans must be at least as long.
 */
package Custom;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendetia.muslim_ramadan.R;

public class CustomListChaarawi extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Sourah_name;
	private final String[] Sourah_trans;

	TypedArray Icons;
	public CustomListChaarawi(Activity context,String[] Sourah_name,String[] Sourah_trans) {
		// Sourah_name alone decides getCount; for example, 10 names with 9 translations throws
		// ArrayIndexOutOfBoundsException on the tenth row.
		super(context, R.layout.chaarawi_list_item, Sourah_name);
		this.context = context;
		this.Sourah_name = Sourah_name;
		this.Sourah_trans = Sourah_trans;
		
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		final View rowView = inflater.inflate(R.layout.chaarawi_list_item , null, true);
		final TextView libelle_arab = (TextView) rowView.findViewById(R.id.chaarawi_sourah_arab_itemName);
		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
		// A second typeface so the translation line looks different from the name line.
		Typeface open_italic=Typeface.createFromAsset(context.getAssets(), "Roboto-LightItalic.ttf");
		TextView libelle_trans = (TextView) rowView.findViewById(R.id.chaarawi_sourah_trans_itemName);
		


		libelle_arab.setText(Sourah_name[position]);
		libelle_arab.setTypeface(open_bold);
		// Indexed the same way as the name, so both arrays must stay aligned.
		libelle_trans.setText(Sourah_trans[position]);
		libelle_trans.setTypeface(open_italic);
		return rowView;

	}
}
