/*
 * Dialog fragment that inflates fragment_dialog and paints its window with the dialog_fragment_bg
 * drawable; the extends clause is fully qualified because this class reuses the androidx base
 * class's simple name.
 */
package com.dorvono.bingocash.Utilites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvono.bingocash.R;

public class DialogFragment extends androidx.fragment.app.DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog, container, false);

        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_fragment_bg));


        return  view;

    }

}
