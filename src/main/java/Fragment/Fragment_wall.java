/*
 * Shows the addresses in wall_urls as a grid of thumbnails fetched by Universal Image Loader. The
 * adapter builds each cell itself, so the layout id given to ArrayAdapter is never used. A tap
 * puts the whole address list and the position into MainActivity's static fields and opens
 * Fragment_wall_play.
 */
package Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fendetia.muslim_ramadan.MainActivity;
import com.fendetia.muslim_ramadan.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A grid of the wallpapers. A tap opens that wallpaper in Fragment_wall_play.
 */
public class Fragment_wall extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The wall layout's root is itself the GridView, so the inflated view is cast and returned
		// directly.
		GridView grid = (GridView) inflater.inflate(R.layout.wall, container, false);
		final MainActivity ac = (MainActivity) getActivity();
		final ArrayList<String> urls = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.wall_urls)));
		final ImageLoader imageLoader = ImageLoader.getInstance();
		// The shared loader must be initialised before getView calls displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(ac));

		grid.setAdapter(new ArrayAdapter<String>(ac, 0, urls) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// Each cell gets a fresh view, 300 pixels high and as wide as its column;
				// CENTER_CROP fills the cell without distortion.
				ImageView image = new ImageView(ac);
				image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(urls.get(position), image);
				return image;
			}
		});

		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				MainActivity.imageUrls = urls;
				MainActivity.position_wall = position;
				ac.show(new Fragment_wall_play(), getString(R.string.wall));
			}
		});
		return grid;
	}
}
