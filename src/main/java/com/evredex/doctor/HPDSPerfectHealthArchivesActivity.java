/*
 * Shows the health-archives layout and does nothing more than attach a back listener, which
 * receives the activity, to the back area.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class HPDSPerfectHealthArchivesActivity extends BaseActivity {

    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpdsperfect_health_archives);
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backLayout.setOnClickListener(backClickListener);
    }

    /**
     * Created during construction, before onCreate, so it is ready when initViews attaches it.
     */
    private View.OnClickListener backClickListener = new HealthArchivesClickListener(HPDSPerfectHealthArchivesActivity.this);
}
