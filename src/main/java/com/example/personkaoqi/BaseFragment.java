/*
 * Abstract fragment base that only requires subclasses to supply startAnimation.
 */
package com.example.personkaoqi;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	public abstract void startAnimation();
}
