/*
 * Refreshes home-screen shift widgets: on each update broadcast it first starts Schedule_Service
 * with an "UPDATE" action and widget id 0, then builds a shifts_appwidget_layout view for every id
 * passed in. Each view's logo gets a service pending intent carrying that widget's own id, so a
 * tap asks the service to refresh just that widget.
 */
package com.zenvoro.helmets.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zenvoro.helmets.R;
import com.zenvoro.helmets.Schedule_Service;

public class WidgetProvider extends AppWidgetProvider
{
	private String A_shift;
	private String B_shift;
	private String C_shift;
	private String D_shift;
	Context contxt;
	String current_shift,next_shift;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // Long toast showing how many widget ids this update covers.
        Toast.makeText(context, "updateAppWidget(): " + appWidgetIds.length + "\n", Toast.LENGTH_LONG).show();

        Context applicationContext = context.getApplicationContext();
        Intent updateIntent = new Intent(applicationContext, Schedule_Service.class);
        updateIntent.setAction("UPDATE");
        // Widget id 0 here, unlike the per-widget ids put on the tap intents below.
        updateIntent.putExtra("appWidgetId", 0);
        context.startService(updateIntent);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int j = 0; j < appWidgetIds.length; j++)
        {
            int appWidgetId = appWidgetIds[j];
            String packageName = context.getPackageName();
            RemoteViews remoteViews = new RemoteViews(packageName, R.layout.shifts_appwidget_layout);

            // Tapping the logo asks the schedule service to refresh this widget; the widget's id as
            // request code keeps each widget's pending intent, and its extra, apart
            Intent clickIntent = new Intent(context, Schedule_Service.class);
            clickIntent.setAction("UPDATE");
            clickIntent.putExtra("appWidgetId", appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getService(context, appWidgetId, clickIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.logo, pendingIntent);
            // Replaces this one widget's views with the freshly built layout and its tap handler.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

    }
}
