/*
 * Only shows values passed in through its setters before it opens: the author's nickname, the
 * range of points and the rule text. The values are copied into the layout once, when the view is
 * created, so setters called later don't change what is shown. Nothing is read back or sent.
 */
package com.tormenix.xsb_richEditText.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.models.SimpleUserData;

/** Rewarding an author with points: the author, the points one reward may give, and the rule. */
public class RewardAuthorDialog extends DialogFragment {
    private String rule;
    private int oneMinLimitPoints;
    private int oneMaxLimitPoints;
    private SimpleUserData simpleUserData;

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setOneMinLimitPoints(int oneMinLimitPoints) {
        this.oneMinLimitPoints = oneMinLimitPoints;
    }

    public void setOneMaxLimitPoints(int oneMaxLimitPoints) {
        this.oneMaxLimitPoints = oneMaxLimitPoints;
    }

    public void setSimpleUserData(SimpleUserData simpleUserData) {
        this.simpleUserData = simpleUserData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_dialog_reward_author, container, false);
        ((TextView) view.findViewById(R.id.tv_reward_user)).setText(simpleUserData == null ? null : simpleUserData.getNickname());
        ((TextView) view.findViewById(R.id.tv_reward_points)).setText(getString(R.string.forum_reward_points, oneMinLimitPoints, oneMaxLimitPoints));
        ((TextView) view.findViewById(R.id.tv_reward_rule)).setText(rule);
        return view;
    }
}
