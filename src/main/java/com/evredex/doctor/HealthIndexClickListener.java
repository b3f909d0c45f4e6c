/*
 * Handles the back row and the start button of the health index screen. Starting the test checks
 * height first and then weight, and stops with a short toast at the first empty field. It then
 * opens HPDSHealthIndexResult with the sex and both texts, and finishes this screen so that going
 * back does not return to the filled form.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class HealthIndexClickListener
    implements android.view.View.OnClickListener
{

    HealthIndexClickListener(HPDSHealthIndexActivity hpdshealthindexactivity)
    {
        activity = hpdshealthindexactivity;
        intent = null;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.rel_back:
            activity.finish();
            return;

        case R.id.btn_start_test:
        {
            String s = activity.heightEditText.getText().toString();
            if(s.equals(""))
            {
                Toast.makeText(activity, "\u8EAB\u9AD8\u4E0D\u80FD\u4E3A\u7A7A!", Toast.LENGTH_SHORT).show();
                return;
            }
            String s1 = activity.weightEditText.getText().toString();
            if(s1.equals(""))
            {
                Toast.makeText(activity, "\u4F53\u91CD\u4E0D\u80FD\u4E3A\u7A7A!", Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent();
            intent.setClass(activity.getApplicationContext(), HPDSHealthIndexResult.class);
            intent.putExtra("mSex", activity.sex);
            // Weight and height are sent as the raw text the user typed; the only check here is
            // for emptiness.
            intent.putExtra("weight", s1);
            intent.putExtra("height", s);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        }
    }

    final HPDSHealthIndexActivity activity;
    Intent intent;
}
