/*
 * Shows the user's favourite supplications as a list and hands a tapped one to the host activity.
 * In onCreateView the favourite records read through Douaa_Handler give index numbers into the
 * full name and link resource arrays. Three parallel arrays are built from those numbers, the
 * names go to AsyncListdoua for the ListView, and a tap passes all three arrays with the row
 * position to the activity that onAttach stored as a Send_Data_fav. The back menu item swaps in
 * Fragment_douaa, and each onStart/onStop pair adds and then removes a banner ad.
 */
package Fragment;

import Async.AsyncListdoua;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetia.muslim_ramadan.Douaa;
import com.fendetia.muslim_ramadan.Douaa_Handler;
import com.fendetia.muslim_ramadan.OnBackPressedListener;
import com.fendetia.muslim_ramadan.R;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment_douaa_fav extends Fragment {

    /**
     * Parallel arrays with one slot per favourite record: slot i holds the name, link and number
     * of record i. They are static, so every instance shares them, and each onCreateView rebuilds
     * them.
     */
    private static String[] Douaa_name_fav;
    private static String[] Douaa_link_fav;
    private static int[] Douaa_numero_fav;
    private static int pos;

    /**
     * Full resource arrays that a favourite's number indexes into.
     */
    private static String[] Douaa_name;
    private static String[] Douaa_link;

    TypedArray Icons;
    /**
     * Cast from the host activity in onAttach, which runs before onCreateView, so it is set before
     * any row can be tapped.
     */
    Send_Data_fav Sd;
    ListView List_douaa;

    protected OnBackPressedListener onBackPressedListener;
    Context cnt;
    Activity ac;
    TextView douaa_txt;
    TextView douaa_txt2;

    private Douaa_Handler handler;
    private List<Douaa> list_douaa;

    RelativeLayout layout;
    private InterstitialAd interstitial;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.douaa, container, false);
        cnt = getActivity().getApplicationContext();
        ac = getActivity();
        layout = (RelativeLayout) rootView.findViewById(R.id.ll);
        douaa_txt = (TextView) rootView.findViewById(R.id.doua_txt1);
        douaa_txt2 = (TextView) rootView.findViewById(R.id.doua_txt2);
        List_douaa = (ListView) rootView.findViewById(R.id.douaa_list);
        Typeface roboto_rl = Typeface.createFromAsset(ac.getAssets(), "Roboto-LightItalic.ttf");
        douaa_txt.setTypeface(roboto_rl);
        douaa_txt2.setTypeface(roboto_rl);
        setHasOptionsMenu(true);
        Icons = getResources().obtainTypedArray(R.array.douaa_icon);
        Douaa_name = getResources().getStringArray(R.array.name_douaa);
        Douaa_link = getResources().getStringArray(R.array.link_douaa);
        handler = new Douaa_Handler(ac);
        // Each record's getNumero is used directly as an index into the resource arrays, so it
        // must lie within their bounds. Example: records numbered 3 then 0 give names {name[3],
        // name[0]} and numbers {3, 0}. An empty result gives zero-length arrays and an empty list.
        list_douaa = handler.readAllDouaa();
        Douaa_name_fav = new String[list_douaa.size()];
        Douaa_link_fav = new String[list_douaa.size()];
        Douaa_numero_fav = new int[list_douaa.size()];
        for (int i = 0; i < list_douaa.size(); i++) {
            Douaa_name_fav[i] = Douaa_name[list_douaa.get(i).getNumero()];
            Douaa_link_fav[i] = Douaa_link[list_douaa.get(i).getNumero()];
            Douaa_numero_fav[i] = list_douaa.get(i).getNumero();
        }

        new AsyncListdoua(ac, List_douaa, Douaa_name_fav, Icons).execute();
        List_douaa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row position indexes the favourite arrays, not the full resource arrays, so
                // the receiver needs Douaa_numero_fav[position] to find the item's number. Tapping
                // row 1 in the example above sends position 1, whose number is 0.
                Sd.send_data_fav(Douaa_name_fav, Douaa_link_fav, Douaa_numero_fav, position);

            }

        });

        return rootView;
    }

    public interface Send_Data_fav {
        public void send_data_fav(String[] Nom, String[] Link, int[] numero, int idback);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement Send_Data_fav fails here with a ClassCastException,
        // so the fragment is never attached without a receiver.
        try {
            Sd = (Send_Data_fav) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("You need to implement Send_Data ");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because onCreateView set setHasOptionsMenu(true).
        inflater.inflate(R.menu.main_back, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    public void onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_back, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.back:
                // Back restores the list title and replaces this fragment in content_frame with a
                // new Fragment_douaa, without adding the change to the back stack.
                CharSequence msg = getString(R.string.Douaa);
                ac.setTitle(msg);
                Fragment fragment = new Fragment_douaa();
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, fragment).commit();
                } else {
                    Log.e("this is mainActivity", "Error in else case");
                }
                break;
            default:

                break;
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }
    @Override
    public void onStop() {
        // The banner added in onStart goes, so each start shows one.
        layout.removeView(adView);
        adView.destroy();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new banner is built on each start because onStop destroys the previous one. The layout
        // must already exist, and onCreateView sets it before onStart.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {

            }

        });
    }
}
