/*
 * Returns the shared default protection hook for any plugin, ignoring the plugin argument.
 */
package guard.provider;

import guard.hook.ProtectionHook;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;

public final class ProtectionHookProvider {

    private ProtectionHookProvider() {
    }

    public static ProtectionHook getHook(AxoProtectionBlock plugin) {
        return ProtectionHook.getDefault();
    }
}
