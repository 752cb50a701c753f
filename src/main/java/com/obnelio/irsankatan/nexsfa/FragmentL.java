/*
 * Shows one question as a group of radio buttons and records the ID of the chosen option as a
 * string. newInstance packs the question, option texts and option IDs into the arguments;
 * onCreateView reads them back, matched by index, and adds one button per option. getAnswer
 * returns null until a button has been chosen.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentL extends Fragment {
    private String answer;

    private static Context context;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_l, container, false);

        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.l_linearlayout);

        TextView tv = (TextView) v.findViewById(R.id.l_question);
        tv.setText(getArguments().getString("question"));

        // Buttons are added to this RadioGroup, which leaves at most one of them checked.
        RadioGroup rgp = (RadioGroup) v.findViewById(R.id.l_radiogroup);

        final List<String> option = getArguments().getStringArrayList("option");
        final List<Integer> optionId = getArguments().getIntegerArrayList("optionId");

        for(int i = 0 ; i < option.size() ; i++) {
            RadioButton radioButton = new RadioButton(v.getContext());
            radioButton.setText(option.get(i));
            radioButton.setTextColor(Color.WHITE);
            final int finalI = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the check event matters here, because the group unchecks the previous
                    // button itself; with IDs [4, 5], picking the second button sets the answer to
                    // "5".
                    if(isChecked) {
                        answer = "" + optionId.get(finalI);
                    }
                }
            });
            RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // Adding through the group, not the outer layout, is what gives the single-choice
            // behaviour.
            rgp.addView(radioButton, rprms);
        }

        return v;
    }

    /**
     * The casts need the passed lists to be ArrayList instances. The static context is shared, so
     * the latest call overwrites it for all instances.
     */
    public static FragmentL newInstance(String question, Context context, List<Integer> optionId, List<String> option) {
        FragmentL f = new FragmentL();
        Bundle b = new Bundle();
        b.putString("question", question);
        b.putStringArrayList("option", (ArrayList<String>) option);
        b.putIntegerArrayList("optionId", (ArrayList) optionId);
        f.setArguments(b);

        FragmentL.context = context;

        return f;
    }

    public String getAnswer() {
        return answer;
    }
}
