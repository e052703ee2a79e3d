/*
 * An androidx.startup initializer that registers activity lifecycle callbacks on the Application
 * and returns the tracker singleton as its result.
 */
package com.revenuecat.purchases.utils;

import android.app.Application;
import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

import unnamed.CurrentActivityLifecycleCallbacks;
import unnamed.CurrentActivityTracker;
import unnamed.EmptyListHolder;

public final class CurrentActivityTrackerInitializer implements Initializer {
    @Override
    public final List dependencies() {
        // With no dependencies it does not wait on any other initializer.
        return EmptyListHolder.EMPTY;
    }

    @Override
    public final Object create(Context context) {
        context.getClass();
        CurrentActivityTracker result = CurrentActivityTracker.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        ((Application) applicationContext).registerActivityLifecycleCallbacks(new CurrentActivityLifecycleCallbacks());
        return result;
    }
}
