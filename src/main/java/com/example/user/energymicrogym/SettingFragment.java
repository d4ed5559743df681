/*
 * Shows a settings menu as a list and, when a row is tapped, opens the matching screen in its
 * place. The tapped position picks a fragment class, sets the title on MainActivity's shared
 * static TextView and, for the mail row, sets the static mailkey flag. The chosen class is then
 * created by reflection and replaces the contents of the over_view123 container, with the change
 * pushed onto the back stack.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class SettingFragment extends Fragment {

    Fragment fragment;
    /**
     * Being a field, this keeps the class picked by the previous tap, so a position with no
     * matching case reuses that earlier choice.
     */
    Class fragmentClass;
    ListView list;
    /**
     * Static, so the flag lives on the class and is shared across every instance; it starts at 0.
     */
    public static int mailkey = 0;

    Integer[] imgid = {
            R.drawable.userover_navigation,
            R.drawable.cirtifications,
            R.drawable.services_offered,
            R.drawable.in_app_videos,
            R.drawable.photo_feed,

    };
    Integer[] imgid2 = {
            R.drawable.weight,
            R.drawable.cardion_distance,
            R.drawable.body_stats,
    };
    Integer[] imgid3 = {
            R.drawable.in_app_videos,
    };
    Integer[] imgid4 = {
            R.drawable.in_app_videos,
            R.drawable.in_app_videos,
            R.drawable.in_app_videos,
    };

    String[] text = {
            "Services Offered","Email app support", };



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.setting_fragment, container, false);
        MainActivity.textView.setText("Setting");
        list = (ListView) rootView.findViewById(R.id.listView);
        // The adapter pairs the row labels in text with the icons in imgid.
        SettingAdapter adapter = new SettingAdapter(getActivity(), text, imgid);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Fragment fragment = null;

                switch (position) {

                    case 0:
                        fragmentClass = Services.class;
                        MainActivity.textView.setText("Services");
                        break;

                    case 1:
                        fragmentClass = WebMail.class;
                        MainActivity.textView.setText("Mail");
                        // The static mailkey is set to 1 here; WebMail's Back and Message's compose
                        // button reset it to 0.
                        mailkey = 1;

                        break;
                    default:
                }

                try {
                    // Reflection needs a public no-argument constructor on the chosen class; any
                    // failure is only printed, leaving fragment null.
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    // Adding to the back stack lets the Back button undo the replace and bring
                    // this settings list back.
                    fragmentManager.beginTransaction().replace(R.id.over_view123, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.d("CustomAdapter", "SettingFragment onCreateView successful");
        return rootView;
    }
}
