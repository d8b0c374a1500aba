/*
 * A Runnable whose byte mode picks one toolbox job on a ToolboxManager. Mode 0 does blocking
 * network probes and sleeps, then uses runOnUiThread to post either an ActionRunnable with the
 * results or a new task in mode 1, and clears manager.ipLoading on every exit. The other modes
 * update views and call the manager: they show ping errors, move focus between speed-test buttons,
 * reset speed readouts, refill weather slots, refresh Wi-Fi info, or mark a speed test cancelled
 * or failed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatusUpdateTask implements Runnable {
    public final byte mode;
    public final ToolboxManager manager;

    public StatusUpdateTask(ToolboxManager manager, byte mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        int index = 0;
        ToolboxManager manager = this.manager;
        switch (mode) {
            case 0:
                {
                    Activity activity = manager.activity;
                    try {
                        try {
                            // The preference holds a comma-separated host list with a two-host
                            // default. split does not trim, so a space after a comma stays part of
                            // the host name.
                            List hosts = ListUtils.listOf(activity.getSharedPreferences("solnezo_prefs", 0).getString("ping_hosts", "8.8.8.8,1.1.1.1").split(","));
                            ArrayList latencies = new ArrayList<>();
                            // stats counts rounds in which no host answered, in lostPings.
                            CategoryIndexHolder stats = new CategoryIndexHolder();
                            // Runs five rounds. Each round takes the first host in list order that
                            // answers, so a later host is tried only when the earlier ones fail.
                            for (int attempt = 0; attempt < 5; attempt++) {
                                Iterator iterator = hosts.iterator();
                                // -1 marks a round in which no host has answered yet.
                                int latency = -1;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    next.getClass();
                                    String host = (String) next;
                                    // time a TCP connect to the DNS port, falling back to isReachable
                                    try {
                                        long start = System.currentTimeMillis();
                                        Socket socket = new Socket();
                                        // Connects to port 53 with an 800 ms timeout. Latency is
                                        // the wall-clock time from before the socket was created
                                        // until the connect succeeded.
                                        socket.connect(new InetSocketAddress(host, 53), 800);
                                        latency = (int) (System.currentTimeMillis() - start);
                                        socket.close();
                                        break;
                                    } catch (Exception e) {
                                        try {
                                            if (InetAddress.getByName(host).isReachable(800)) {
                                                // A successful isReachable records a fixed 80
                                                // instead of a measured time.
                                                latency = 80;
                                                break;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                // For example, rounds giving 12, none, 15, 80 and none add 12, 15
                                // and 80 to latencies and add 2 to lostPings.
                                if (latency != -1) {
                                    latencies.add(Integer.valueOf(latency));
                                } else {
                                    stats.lostPings++;
                                }
                                // A 50 ms pause follows every round, including the last, so the
                                // five rounds take at least 250 ms.
                                Thread.sleep(50L);
                            }
                            // Results go to the UI thread in an ActionRunnable with mode 22. The
                            // return skips the error post, but the finally block still runs.
                            activity.runOnUiThread(new ActionRunnable(manager, latencies, stats, (byte) 22));
                            return;
                        } catch (Exception e) {
                        }
                        // Any exception reaches this line and posts mode 1 to show the error
                        // state. That includes an interrupted sleep or a failed preference read.
                        activity.runOnUiThread(new StatusUpdateTask(manager, (byte) 1));
                    } finally {
                        // ipLoading is cleared whether mode 0 succeeded or failed.
                        manager.ipLoading = false;
                    }
                    return;
                }
            case 1:
                {
                    // Each view may be null, and a missing view is simply skipped.
                    TextView pingValue = manager.pingValue;
                    if (pingValue != null) {
                        pingValue.setText("Error");
                    }
                    TextView jitterValue = manager.jitterValue;
                    if (jitterValue != null) {
                        jitterValue.setText("Error");
                    }
                    TextView lossValue = manager.lossValue;
                    if (lossValue != null) {
                        lossValue.setText("--%");
                    }
                    TextView stabilityValue = manager.stabilityValue;
                    if (stabilityValue != null) {
                        stabilityValue.setText("--");
                    }
                    TextView pingStatus = manager.pingStatus;
                    if (pingStatus != null) {
                        pingStatus.setText("Status: \u26aa Offline");
                    }
                    // This reads the same pingStatus view as above, so both its text and its
                    // colour change.
                    TextView pingStatusColor = manager.pingStatus;
                    if (pingStatusColor != null) {
                        // -7829368 is the ARGB value 0xFF888888.
                        pingStatusColor.setTextColor(-7829368);
                    }
                    return;
                }
            case 2:
                {
                    // Mode 2 moves focus to the cancel button and mode 3 moves it to the start
                    // button. A missing button leaves focus where it was.
                    View view = manager.speedCancelButton;
                    if (view != null) {
                        view.requestFocus();
                    }
                    return;
                }
            case 3:
                {
                    View view = manager.speedStartButton;
                    if (view != null) {
                        view.requestFocus();
                    }
                    return;
                }
            case 4:
                {
                    // Mode 4 resets both speed readouts to "--".
                    TextView downloadSpeedText = manager.downloadSpeedText;
                    if (downloadSpeedText != null) {
                        downloadSpeedText.setText("--");
                    }
                    TextView uploadSpeedText = manager.uploadSpeedText;
                    if (uploadSpeedText != null) {
                        uploadSpeedText.setText("--");
                    }
                    return;
                }
            case 5:
                {
                    // Walks the three slot containers in order. Index 0, 1 and 2 map to the keys
                    // toolbox_slot_1, toolbox_slot_2 and toolbox_slot_3. Weather is loaded only
                    // into slots set to weather_hourly or weather_daily, and other tools or
                    // missing containers are left alone.
                    MainActivity activity = manager.activity;
                    for (Object id : ListUtils.listOf(new Integer[]{R.id.slot_container_1, R.id.slot_container_2,
                            R.id.slot_container_3})) {
                        int nextIndex = index + 1;
                        // index starts at 0 and rises by one for each of the three ids, so this
                        // guard cannot fire here.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        FrameLayout layout = (FrameLayout) activity.findViewById(((Number) id).intValue());
                        if (layout != null) {
                            // For example, index 1 gives toolbox_slot_2.
                            String key = index != 0 ? index != 1 ? "toolbox_slot_3" : "toolbox_slot_2" : "toolbox_slot_1";
                            String widget = activity.getToolboxSettings().getSlotTool(key);
                            if (widget.equals("weather_hourly")) {
                                manager.loadWeatherHourly(layout);
                            } else if (widget.equals("weather_daily")) {
                                manager.loadWeatherDaily(layout);
                            }
                        }
                        index = nextIndex;
                    }
                    return;
                }
            case 6:
                {
                    // Mode 6 repeats the slot walk of mode 5 step for step.
                    MainActivity activity = manager.activity;
                    for (Object id : ListUtils.listOf(new Integer[]{R.id.slot_container_1, R.id.slot_container_2,
                            R.id.slot_container_3})) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        FrameLayout layout = (FrameLayout) activity.findViewById(((Number) id).intValue());
                        if (layout != null) {
                            String widget = activity.getToolboxSettings().getSlotTool(index != 0 ? index != 1 ? "toolbox_slot_3" : "toolbox_slot_2" : "toolbox_slot_1");
                            if (widget.equals("weather_hourly")) {
                                manager.loadWeatherHourly(layout);
                            } else if (widget.equals("weather_daily")) {
                                manager.loadWeatherDaily(layout);
                            }
                        }
                        index = nextIndex;
                    }
                    return;
                }
            case 7:
                // Mode 7 refreshes the Wi-Fi icon and details. Mode 8 does the same and also
                // fetches weather by location, passing false.
                manager.updateWifiIcon();
                manager.updateWifiInfo();
                return;
            case 8:
                manager.updateWifiIcon();
                manager.updateWifiInfo();
                manager.fetchWeatherByLocation(false);
                return;
            case 9:
                {
                    // Mode 9 shows "Cancelled" in 0xFF888888 and ends the speed test with false.
                    TextView speedStatus = manager.speedStatus;
                    if (speedStatus != null) {
                        speedStatus.setText("Cancelled");
                    }
                    TextView speedStatusColor = manager.speedStatus;
                    if (speedStatusColor != null) {
                        speedStatusColor.setTextColor(-7829368);
                    }
                    manager.finishSpeedTest(false);
                    return;
                }
            default:
                {
                    // Every other mode, including negative bytes and anything above 9, shows
                    // "Error" in 0xFFFF0000 and ends the speed test with false.
                    TextView speedStatus = manager.speedStatus;
                    if (speedStatus != null) {
                        speedStatus.setText("Error");
                    }
                    TextView speedStatusColor = manager.speedStatus;
                    if (speedStatusColor != null) {
                        speedStatusColor.setTextColor(-65536);
                    }
                    manager.finishSpeedTest(false);
                    return;
                }
        }
    }
}
