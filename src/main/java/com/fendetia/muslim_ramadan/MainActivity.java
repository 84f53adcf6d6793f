/*
 * Hosts every section in content_frame behind a navigation drawer whose nine rows match, by index,
 * the fragments in selectItem. At start it stores the last known network location and passes it to
 * PrayTime before showing section 0. The three Send_Data callbacks and the list fragments write
 * the chosen position, arrays or lists into the static fields and then call show. show replaces
 * the content without adding a back stack entry.
 */
package com.fendetia.muslim_ramadan;

import Async.AsyncListView;
import Fragment.Fragment_Azan;
import Fragment.Fragment_Nabil;
import Fragment.Fragment_chaarawi;
import Fragment.Fragment_chaarawi_ayat_sourah;
import Fragment.Fragment_douaa;
import Fragment.Fragment_douaa_fav;
import Fragment.Fragment_douaa_play;
import Fragment.Fragment_douaa_play_fav;
import Fragment.Fragment_name_mp3;
import Fragment.Fragment_names;
import Fragment.Fragment_pray_time;
import Fragment.Fragment_sebha;
import Fragment.Fragment_wall;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: a drawer of sections, each shown in content_frame. The static fields carry a
 * list screen's choice to its play screen.
 */
public class MainActivity extends FragmentActivity implements Fragment_douaa.Send_Data,
		Fragment_douaa_fav.Send_Data_fav, Fragment_chaarawi.Send_Data_charawi {

	/**
	 * position is shared by the supplication, favourite and names-audio players, so whichever list
	 * was tapped last wins.
	 */
	public static int position, position_prophet, position_azan, position_ayat, position_wall;
	public static int[] numero_douaa;
	public static String[] douaa_name, douaa_link, prophet_name, prophet_link, azan_name, azan_link,
			god_name, god_link;
	public static String chaarawi_sourah;
	public static ArrayList<String> ayat_part, ayat_link, ayat_time, imageUrls;

	private static final int RQS_LOCATION = 1;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private String[] titles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		titles = getResources().getStringArray(R.array.drawer_titles);
		// AsyncListView fills the drawer from the titles and the drawer_icons typed array.
		new AsyncListView(this, drawerList, titles, getResources().obtainTypedArray(R.array.drawer_icons)).execute();
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
				selectItem(item);
			}
		});
		// The home arrow toggles the drawer in onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The coordinates are set before section 0, the prayer times, is first shown.
		keepLocation();
		selectItem(0);
	}

	/**
	 * Stores the device's last known place in row 1 of Local_Handler, where the permission allows,
	 * and hands the stored place to PrayTime.
	 */
	private void keepLocation() {
		Local_Handler handler = new Local_Handler(this);
		String permission = android.Manifest.permission.ACCESS_COARSE_LOCATION;
		// Without the permission, only the request is made; any row stored earlier is still read
		// below.
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { permission }, RQS_LOCATION);
		} else {
			LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
			Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// When updateRow returns false, row 1 does not exist yet, so it is added. The first
			// run creates the row and later runs overwrite it.
			if (location != null && !handler.updateRow(1, location.getLongitude(), location.getLatitude(), null)) {
				handler.addLocal(new Local(1, location.getLongitude(), location.getLatitude(), null));
			}
		}
		List<Local> locals = handler.readAllLocal();
		handler.close();
		// The list is empty when no location was ever stored, and PrayTime's coordinates then stay
		// unset.
		if (locals.size() > 0) {
			PrayTime.longitude = locals.get(0).getLongitude();
			PrayTime.latitude = locals.get(0).getLatitude();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Once the permission is granted, the location is stored and section 0 is rebuilt to use
		// it; a refusal changes nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			keepLocation();
			selectItem(0);
		}
	}

	private void selectItem(int item) {
		// Fresh fragments are made on every call, and their order must match drawer_titles; for
		// example, item 1 is Supplications.
		Fragment[] sections = { new Fragment_pray_time(), new Fragment_douaa(), new Fragment_chaarawi(),
				new Fragment_Azan(), new Fragment_Nabil(), new Fragment_name_mp3(), new Fragment_names(),
				new Fragment_sebha(), new Fragment_wall() };
		show(sections[item], titles[item]);
		drawerList.setItemChecked(item, true);
		drawerLayout.closeDrawer(drawerList);
	}

	public void show(Fragment fragment, CharSequence title) {
		// No back stack entry is added, so the previous section is discarded rather than kept.
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		setTitle(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		if (drawerLayout.isDrawerOpen(drawerList)) {
			drawerLayout.closeDrawer(drawerList);
		} else {
			drawerLayout.openDrawer(drawerList);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back is always handed to BaseBackPressedListener instead of the default finish.
		new BaseBackPressedListener(this).doBack();
	}

	@Override
	public void send_data(String[] name, String[] link, int position) {
		MainActivity.position = position;
		douaa_name = name;
		douaa_link = link;
		show(new Fragment_douaa_play(), name[position]);
	}

	@Override
	public void send_data_fav(String[] Nom, String[] Link, int[] numero, int idback) {
		position = idback;
		douaa_name = Nom;
		douaa_link = Link;
		numero_douaa = numero;
		show(new Fragment_douaa_play_fav(), Nom[idback]);
	}

	@Override
	public void send_position_sourah(int position, String trans) {
		chaarawi_sourah = trans;
		ayat_part = sourahItems(R.array.ayat_parts, position);
		ayat_time = sourahItems(R.array.ayat_times, position);
		ayat_link = sourahItems(R.array.ayat_links, position);
		show(new Fragment_chaarawi_ayat_sourah(), trans);
	}

	/**
	 * Each item of the typed array names the string array of one sourah.
	 */
	private ArrayList<String> sourahItems(int arrays, int sourah) {
		TypedArray typed = getResources().obtainTypedArray(arrays);
		// A missing item gives id 0, and getStringArray(0) then throws
		// Resources.NotFoundException.
		int id = typed.getResourceId(sourah, 0);
		typed.recycle();
		return new ArrayList<String>(Arrays.asList(getResources().getStringArray(id)));
	}
}
