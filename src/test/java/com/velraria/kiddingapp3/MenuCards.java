package com.velraria.kiddingapp3;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// Test helper: the main menu as the app shows it, and its cards.
public final class MenuCards {

    private MenuCards() {
    }

    // the main menu, launched, with the startup permission request out of the way
    public static MainActivity startMenu() {
        return launchMenu().get();
    }

    private static ActivityController<MainActivity> launchMenu() {
        // FileProvider caches the app's folders, which Robolectric makes anew for each test
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    public static View card(MainActivity menu, String name) {
        RecyclerView list = menu.findViewById(R.id.menuRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (name.contentEquals(((TextView) card.findViewById(R.id.menuText)).getText())) {
                return card;
            }
        }
        throw new AssertionError("no menu card " + name);
    }

    // taps the card with this name and starts the screen it opens
    public static <T extends Activity> T open(String name, Class<T> expected) {
        ActivityController<MainActivity> controller = launchMenu();
        MainActivity menu = controller.get();
        card(menu, name).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // done with the menu: its marquee texts would keep the main looper busy
        controller.pause().stop().destroy();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(name + " opened " + intent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    // starts the activity that the given one started last
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but was " + intent);
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    // the platform's part: creates the service and hands it every intent the app started it with
    public static <T extends Service> T runService(Class<T> service) {
        T instance = Robolectric.buildService(service).create().get();
        Intent intent;
        int startId = 0;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            instance.onStartCommand(intent, 0, ++startId);
        }
        return instance;
    }

    // every window on the screen, the newest last
    public static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    // the floating windows (StandOut stand-in) on the screen
    public static List<View> overlays() {
        List<View> floating = new ArrayList<>();
        for (View view : windows()) {
            if (view instanceof standout_library.Window) {
                floating.add(view);
            }
        }
        return floating;
    }

    // runs the main looper until the condition holds, for the app's own background waits
    public static void waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
