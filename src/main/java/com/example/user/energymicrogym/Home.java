/*
 * Lists thirteen screens as icon rows and opens the one tapped. screens, text and imgid are
 * parallel arrays indexed by row position. A support Fragment class replaces the content of
 * MainActivity's over_view123 container and goes on the back stack; any other class is started as
 * an Activity. MainActivity.textView must already be assigned, so this relies on
 * MainActivity.onCreate having run.
 */
package com.example.user.energymicrogym;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.user.energymicrogym.CertificationUtil.Certification;

/**
 * The hub's first screen: a list of every screen; a fragment opens in the container, an activity
 * is started.
 */
public class Home extends Fragment {
    /**
     * Holds the class of the last tapped row. It is read only inside the click handler.
     */
    Class fragmentClass;

    /**
     * Must match text and imgid entry for entry, because a row's position picks the class from
     * here.
     */
    Class[] screens = {OverView.class, About.class, TrainingFragment.class, TrainingTest.class, Event.class,
            Message.class, Certification.class, SettingFragment.class, LiveVideo.class, GalleryActivity.class,
            Register.class, Video.class, WecomeUser.class};
    /**
     * Row labels. For fragment screens the label also becomes the toolbar title.
     */
    String[] text = {"Overview", "Training", "I Want Training", "Training Categories", "Event", "Message",
            "Certification", "Setting", "Live", "Photo Gallery", "Register", "Video", "Welcome"};
    Integer[] imgid = {R.drawable.userover_navigation, R.drawable.training_img_1, R.drawable.wants_img,
            R.drawable.training_img_2, R.drawable.body_stats, R.drawable.cardion_distance, R.drawable.cirtifications,
            R.drawable.weight, R.drawable.in_app_videos, R.drawable.photo_feed, R.drawable.training_img_3,
            R.drawable.in_app_videos, R.drawable.circle_img};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting_fragment, container, false);
        // Clears the toolbar title while this list is the screen shown.
        MainActivity.textView.setText("");
        ListView list = (ListView) rootView.findViewById(R.id.listView);
        list.setAdapter(new SettingAdapter(getActivity(), text, imgid));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                fragmentClass = screens[position];
                // Reflection decides the route. A class that does not extend the support Fragment
                // is started through an Intent, and the toolbar title is left unchanged.
                if (!Fragment.class.isAssignableFrom(fragmentClass)) {
                    startActivity(new Intent(getActivity(), fragmentClass));
                    return;
                }
                // The title is set only for fragment screens, and before the transaction is
                // committed.
                MainActivity.textView.setText(text[position]);
                try {
                    // newInstance needs a public no-argument constructor. If it fails, the
                    // exception is only printed and the current screen stays.
                    Fragment fragment = (Fragment) fragmentClass.newInstance();
                    // addToBackStack(null) lets Back return from the opened fragment to this list.
                    getFragmentManager().beginTransaction().replace(R.id.over_view123, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }
}
