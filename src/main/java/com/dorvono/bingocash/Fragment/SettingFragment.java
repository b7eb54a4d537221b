/*
 * Shows a settings dialog with two switches, vibrate and sound, backed by the private preferences
 * file "save" under the keys "virate" and "sound", where "1" means on and "2" means off. When the
 * view is built, each switch is set from its stored value, with a missing key counting as on. Only
 * afterwards does each switch get a listener that commits every toggle at once. A close control
 * hides the dialog window, and a text view shows a fixed version label.
 */
package com.dorvono.bingocash.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorvono.bingocash.R;

public class SettingFragment extends DialogFragment {

    /**
     * The preferences and editor are created in onCreateView and reused by both switch listeners,
     * so the listeners rely on that method having run first.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    Switch vibratebtn,soundbtn;

    TextView appversion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

         View view = inflater.inflate(R.layout.fragment_setting, container, false);

        sharedPreferences =getActivity(). getSharedPreferences("save", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();



        // getDialog() is non-null only when the fragment is shown as a dialog; the transparent
        // window background lets the layout's own shape show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        view.findViewById(R.id.close_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getDialog().hide();

            }
        });

        vibratebtn = view.findViewById(R.id.vibrate_btn);
        soundbtn = view.findViewById(R.id.sound_btn);

        appversion = view.findViewById(R.id.appversion);

        appversion.setText("V2.6");

        String vibratestatus = sharedPreferences.getString("virate", "1");
        String soundstatus = sharedPreferences.getString("sound", "1");

        if (vibratestatus.equals("1")){
            vibratebtn.setChecked(true);
        }else {
            vibratebtn.setChecked(false);
        }


        if (soundstatus.equals("1")){
            soundbtn.setChecked(true);
        }else {
            soundbtn.setChecked(false);
        }


        // The listeners are attached after the initial setChecked calls, so loading the stored
        // state does not write it straight back.
        vibratebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                if ( checked ){
                    editor.putString("virate","1");
                    editor.commit();

                }else {
                    editor.putString("virate","2");
                    editor.commit();
                }

            }
        });

        soundbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                if ( checked ){
                    editor.putString("sound","1");
                    editor.commit();

                }else {
                    editor.putString("sound","2");
                    editor.commit();
                }

            }
        });




        return  view;

    }
}
