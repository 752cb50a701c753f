/*
 * Shows one question with a checkbox for each option and keeps the IDs of the checked options.
 * newInstance puts the question, option texts and option IDs into the argument bundle, and
 * onCreateView reads them back and builds the boxes; the two lists are matched by index. getAnswer
 * returns the live list, which is null until onCreateView has run.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentCL extends Fragment {

    private List<Integer> answer;
    private List<String> option;
    private List<Integer> optionId;

    private static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checkboxes are added in code, one per option, to the linear layout inside this inflated
        // view.
        View v = inflater.inflate(R.layout.fragment_cl, container, false);

        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.cl_linearlayout);

        TextView tv = (TextView) v.findViewById(R.id.cl_question);
        tv.setText(getArguments().getString("question"));

        option = getArguments().getStringArrayList("option");
        optionId = getArguments().getIntegerArrayList("optionId");

        // A new list each time the view is built, so a rebuilt view starts with no answers.
        answer = new ArrayList<>();

        for(int i = 0; i < option.size(); i++) {
            CheckBox cb = new CheckBox(inflater.getContext());
            cb.setText(option.get(i));
            cb.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 30;
            cb.setLayoutParams(params);
            // A final copy of the index, so each listener maps its checkbox back to the matching
            // option ID.
            final int finalI = i;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // IDs are added in the order the boxes are checked, not in option order.
                        answer.add(optionId.get(finalI));
                    } else {
                        // optionId.get returns an Integer, so remove(Object) removes by value:
                        // with IDs [7, 8, 9], unchecking the second box removes the value 8, not
                        // position 8.
                        answer.remove(optionId.get(finalI));
                    }
                }
            }) ;

            linearLayout.addView(cb);
        }

        return v;
    }

    /**
     * The casts need the passed lists to be ArrayList instances, otherwise they throw
     * ClassCastException. The context goes into a static field, so the most recent call sets it
     * for every instance.
     */
    public static FragmentCL newInstance(String question, Context context, List<Integer> optionId , List<String> option) {
        FragmentCL f = new FragmentCL();
        Bundle b = new Bundle();
        b.putString("question", question);
        b.putStringArrayList("option", (ArrayList) option);
        b.putIntegerArrayList("optionId", (ArrayList) optionId);

        f.setArguments(b);

        FragmentCL.context = context;

        return f;
    }

    public List<Integer> getAnswer() {
        return answer;
    }
}
