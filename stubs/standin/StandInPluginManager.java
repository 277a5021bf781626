// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the plug-ins and calls each registered event handler by priority. */
public final class StandInPluginManager implements PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method, Class<?> eventType, Class<?> listOwner, EventPriority priority, boolean ignoreCancelled) {
    }

    private final StandInServer server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    void add(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public boolean isPluginEnabled(Plugin plugin) {
        return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled();
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        // No PluginEnableEvent is called after enabling, unlike Paper, which calls one once the
        // plug-in is enabled.
        if (plugin instanceof JavaPlugin javaPlugin && !plugin.isEnabled()) {
            server.getLogger().info("Enabling " + plugin.getDescription().getFullName());
            try {
                javaPlugin.setEnabled(true);
            } catch (Throwable error) {
                server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), error);
                disablePlugin(plugin);
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (plugin instanceof JavaPlugin javaPlugin && plugin.isEnabled()) {
            server.getLogger().info("Disabling " + plugin.getDescription().getFullName());
            try {
                javaPlugin.setEnabled(false);
            } catch (Throwable error) {
                server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), error);
            }
            server.getScheduler().cancelTasks(plugin);
            server.getServicesManager().unregisterAll(plugin);
            // No PluginDisableEvent is called and the plug-in's messenger channels stay
            // registered, unlike Paper, which calls that event and unregisters the channels on
            // disable.
            handlers.removeIf(handler -> handler.plugin() == plugin);
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            // Paper throws IllegalPluginAccessException here; this stub throws
            // IllegalStateException, so code catching the Paper type would not catch it.
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        List<Handler> added = new ArrayList<>();
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                server.getLogger().severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + method + "\"");
                continue;
            }
            method.setAccessible(true);
            added.add(new Handler(plugin, listener, method, method.getParameterTypes()[0], handlerListOwner(method.getParameterTypes()[0]),
                    annotation.priority(), annotation.ignoreCancelled()));
        }
        handlers.addAll(added);
    }

    /** Each event class with its own handler list reaches only the handlers registered under that list, as in Paper. */
    private static Class<?> handlerListOwner(Class<?> type) {
        for (Class<?> owner = type; owner != null; owner = owner.getSuperclass()) {
            try {
                owner.getDeclaredMethod("getHandlerList");
                return owner;
            } catch (NoSuchMethodException notHere) {
                // the list is declared higher up
            }
        }
        return null;
    }

    @Override
    public void callEvent(Event event) {
        // Paper's callEvent throws IllegalStateException when an asynchronous event is called on
        // the main thread or a synchronous one off it; this stub runs the handlers on whatever
        // thread calls it.
        List<Handler> matching = new ArrayList<>();
        Class<?> listOwner = handlerListOwner(event.getClass());
        for (Handler handler : handlers) {
            if (handler.eventType().isInstance(event) && handler.listOwner() == listOwner
                    && handler.plugin().isEnabled()) {
                matching.add(handler);
            }
        }
        matching.sort(Comparator.comparing(Handler::priority));
        for (Handler handler : matching) {
            if (handler.ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException error) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + handler.plugin().getDescription().getFullName(), error.getCause());
            } catch (IllegalAccessException error) {
                throw new IllegalStateException(error);
            }
        }
    }
}
