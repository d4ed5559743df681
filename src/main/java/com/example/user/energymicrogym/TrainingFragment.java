/*
 * Offers three training choices as buttons and swaps the shared over_view123 container to the
 * matching screen when one is tapped. onCreateView wires all three buttons to this fragment as
 * listener, and onClick builds the chosen fragment and commits a replace that is pushed on the
 * back stack, so Back returns here.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class TrainingFragment extends Fragment implements View.OnClickListener{

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.i_want_training,container,false);
        Button btn1 = (Button) rootView.findViewById(R.id.sportsButton);
        btn1.setOnClickListener(this);
        Button btn2 = (Button) rootView.findViewById(R.id.fatloss_Button);
        btn2.setOnClickListener(this);
        Button btn3 = (Button) rootView.findViewById(R.id.youth_Button);
        btn3.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // All three candidates are built on every click; only the one the switch picks is shown,
        // and the rest are discarded.
        SportsSpecificTraining sport_tr = new SportsSpecificTraining();
        FatLostProgram fatloss = new FatLostProgram();
        YouthIntervention yin = new YouthIntervention();
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId())
         {
             case R.id.sportsButton:
                 Bundle bundle = new Bundle();
                 // The sports screen is handed its category under the POSITION key; this button
                 // always sends 1, whereas the list in TrainingTest sends the Id of the tapped
                 // row.
                 bundle.putInt("POSITION", 1);
                 sport_tr.setArguments(bundle);
                 fragment = sport_tr;
                 break;
             case R.id.fatloss_Button:
                 fragment = fatloss;
                 break;
             case R.id.youth_Button:
                 fragment = yin;
                 break;
         }
        fragmentTransaction.replace(R.id.over_view123, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
