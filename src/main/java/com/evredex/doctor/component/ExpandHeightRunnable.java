/*
 * Records the gap between the ExpandableTextView's height and its text view's height. The result
 * is only meaningful once both views have been laid out, since getHeight is 0 before layout.
 */
package com.evredex.doctor.component;

class ExpandHeightRunnable implements Runnable {
	final ExpandableTextView view;
	
	ExpandHeightRunnable(ExpandableTextView view) {
		this.view = view;
	}

	public void run() 
	{
		this.view.marginBetweenTextAndBottom = this.view.getHeight() - this.view.textView.getHeight();
	}
}
