/*
 * ArrayAdapter that shows three parallel arrays in each god_name_list_item row: the Arabic name
 * and the English name in a semibold face, and the transliteration in a light italic face.
 * getCount comes from allah_name_arab, the array handed to the superclass, so the other two arrays
 * must be at least as long.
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

public class CustomListNames extends ArrayAdapter<String> {
	private final Activity context;
	String[] allah_name_arab;
	String[] allah_name_trans;
	String[] allah_name_eng ;

	public CustomListNames(Activity context, String[] allah_name_arab,String[] allah_name_trans,String[] allah_name_eng) {
		super(context, R.layout.douaa_list_item, allah_name_arab);
		this.context = context;
		this.allah_name_arab = allah_name_arab;
		this.allah_name_trans = allah_name_trans;
		this.allah_name_eng = allah_name_eng;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Each row is inflated fresh from god_name_list_item.
		final View rowView = inflater.inflate(R.layout.god_name_list_item, null, true);
		final TextView libelle_arab = (TextView) rowView.findViewById(R.id.god_name_arab_itemName);
		final TextView libelle_trans = (TextView) rowView.findViewById(R.id.god_trans_itemName);
		final TextView libelle_eng = (TextView) rowView.findViewById(R.id.god_name_itemName);
		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
		Typeface open_italic=Typeface.createFromAsset(context.getAssets(), "Roboto-LightItalic.ttf");

		// All three arrays are read at the same position; a shorter trans or eng array throws
		// ArrayIndexOutOfBoundsException on the rows past its end.
		libelle_arab.setText(allah_name_arab[position]);
		libelle_arab.setTypeface(open_bold);
		libelle_eng.setText(allah_name_eng[position]);
		libelle_eng.setTypeface(open_bold);
		libelle_trans.setText(allah_name_trans[position]);
		// The italic face sets the transliteration apart from the two bold lines.
		libelle_trans.setTypeface(open_italic);

		return rowView;

	}
}
