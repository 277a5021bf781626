package org.bralevan.axoprotectionblock.backup;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import messaging.Messenger;
import net.kyori.adventure.bossbar.BossBar;
import org.bukkit.command.CommandSender;
import scheduler.TaskScheduler;

/**
 * Shows the progress of a backup or restore to the sender who started it as a boss bar. The bar's
 * title is the mode's message (placeholders region, id, phase, percent); it is shown on the first
 * update and hidden when the job completes, is unchanged or fails. The bar is shown and hidden on
 * the sender's scheduler context; a job without a sender shows nothing.
 */
public final class ProtectionBackupBossBarProgress implements ProtectionBackupProgress {

    /** What the bar follows, with its message key and colour. */
    public enum Mode {
        BACKUP("backup-progress", BossBar.Color.BLUE),
        RESTORE("restore-progress", BossBar.Color.YELLOW);

        private final String messageKey;
        private final BossBar.Color color;

        Mode(String messageKey, BossBar.Color color) {
            this.messageKey = messageKey;
            this.color = color;
        }
    }

    private final Messenger messenger;
    private final TaskScheduler scheduler;
    private final CommandSender sender;
    private final Mode mode;
    private final String regionName;
    private final String backupId;
    private final BossBar bar;
    /**
     * Set by the first update only, so the bar is shown once even when updates race.
     */
    private final AtomicBoolean shown = new AtomicBoolean();
    /**
     * Set by the first finish only; after it, updates and further finishes do nothing.
     */
    private final AtomicBoolean finished = new AtomicBoolean();

    private ProtectionBackupBossBarProgress(Messenger messenger, TaskScheduler scheduler, CommandSender sender, Mode mode, String regionName, String backupId) {
        this.messenger = messenger;
        this.scheduler = scheduler;
        this.sender = sender;
        this.mode = mode;
        this.regionName = regionName;
        this.backupId = backupId;
        // Built up front with no phase and 0 percent; nothing is shown until the first update.
        this.bar = BossBar.bossBar(messenger.languageManager().getComponent(sender, mode.messageKey, placeholders(null, 0.0D)),
                0.0F, mode.color, BossBar.Overlay.PROGRESS);
    }

    public static ProtectionBackupProgress create(Messenger messenger, TaskScheduler scheduler, CommandSender sender, Mode mode, String regionName, String backupId) {
        if (sender == null) {
            return ProtectionBackupProgress.noop();
        }
        return new ProtectionBackupBossBarProgress(messenger, scheduler, sender, mode, regionName, backupId);
    }

    @Override
    public void update(Phase phase, double fraction) {
        // Without this check, an update arriving after finish could show a bar that is never
        // hidden.
        if (finished.get()) {
            return;
        }
        // Out-of-range fractions are pinned: 1.2 shows a full bar at 100 percent, and -0.1 shows
        // an empty bar.
        double clamped = Math.max(0.0D, Math.min(1.0D, fraction));
        bar.progress((float) clamped);
        bar.name(messenger.languageManager().getComponent(sender, mode.messageKey, placeholders(phase, clamped)));
        if (shown.compareAndSet(false, true)) {
            scheduler.runForSender(sender, () -> sender.showBossBar(bar));
        }
    }

    @Override
    public void complete() {
        finish();
    }

    @Override
    public void unchanged() {
        finish();
    }

    @Override
    public void fail() {
        // The colour changes even if the bar was never shown.
        bar.color(BossBar.Color.RED);
        finish();
    }

    private void finish() {
        // Hides the bar only if it was shown, and only on the first of complete, unchanged or
        // fail.
        if (finished.compareAndSet(false, true) && shown.get()) {
            scheduler.runForSender(sender, () -> sender.hideBossBar(bar));
        }
    }

    /**
     * Map.of rejects null values, so a missing region, id or phase becomes empty. The percent
     * rounds: 0.456 gives 46.
     */
    private Map<String, String> placeholders(Phase phase, double fraction) {
        return Map.of(
                "region", regionName == null ? "" : regionName,
                "id", backupId == null ? "" : backupId,
                "phase", phase == null ? "" : phase.name().toLowerCase(Locale.ROOT),
                "percent", Integer.toString((int) Math.round(fraction * 100.0D)));
    }
}
