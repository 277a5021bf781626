// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;

/** Service providers by class; the one of highest priority answers. */
public final class StandInServicesManager implements ServicesManager {
    private final List<RegisteredServiceProvider<?>> providers = new ArrayList<>();

    @Override
    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // Unlike Bukkit, registering fires no ServiceRegisterEvent in this stub.
        providers.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    public synchronized void unregisterAll(Plugin plugin) {
        providers.removeIf(provider -> provider.getPlugin() == plugin);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.stream()
                .filter(provider -> provider.getService() == service)
                .max(Comparator.comparing(RegisteredServiceProvider::getPriority))
                .orElse(null);
    }
}
