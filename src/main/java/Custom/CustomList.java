/*
 * ArrayAdapter that draws each row from the drawer_list_item layout. It puts Titles[position] in a
 * semibold text view and sets the drawable at the same index of Icons as the image background. The
 * row count comes from Titles, which is passed to the superclass.
 */
package Custom;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.muslim_ramadan.R;

public class CustomList extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Titles;
	/**
	 * Read by position, so it must have at least Titles.length entries.
	 */
	TypedArray Icons;

	public CustomList(Activity context, String[] Titles, TypedArray Icons) {
		super(context, R.layout.drawer_list_item, Titles);
		this.context = context;
		this.Titles = Titles;
		this.Icons = Icons;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.drawer_list_item, null, true);
		TextView libelle = (TextView) rowView.findViewById(R.id.drawer_itemName);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.drawer_icon);
		// Loaded from assets on every getView call.
		Typeface open_bold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
		libelle.setText(Titles[position]);
		libelle.setTypeface(open_bold);
		// getResourceId returns the fallback -1 when the entry at position is not a resource.
		imageView.setBackgroundResource(Icons.getResourceId(position, -1));
		return rowView;

	}
}
