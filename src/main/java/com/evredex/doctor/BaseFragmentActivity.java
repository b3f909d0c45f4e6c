package com.evredex.doctor;

/**
 * Base of the screens that host support fragments; the same as BaseActivity2.
 */
public class BaseFragmentActivity extends BaseActivity2 {
}
