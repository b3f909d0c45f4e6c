/*
 * Click handler that closes the comments activity it was built with by calling finish, so any view
 * given it acts as a back button.
 */
package com.evredex.doctor;

import android.view.View;

class ArticleCommentsBackListener implements View.OnClickListener {
    
    final HPDSTheArticleAllCommentsActivity activity;
    
    
    
    
    ArticleCommentsBackListener(HPDSTheArticleAllCommentsActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
