package org.bralevan.axoprotectionblock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * The plug-in's one command, /apb: its first word picks the route, and the route's handler gets the sender and all
 * the arguments (the route word is args[0]). No word, or one that no route has, goes to the help route.
 */
public final class ApbCommand implements CommandExecutor, TabCompleter {
    /** A route's handler. */
    public interface Route {
        void run(CommandSender sender, String[] args);
    }

    /** What a route offers for the last of the arguments (args[0] is the route word). */
    public interface Completion {
        List<String> complete(CommandSender sender, String[] args);
    }

    /**
     * Insertion order: tab completion lists the words in the order they were routed, with help
     * first.
     */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /**
     * Only routes given a completion offer words past the first argument.
     */
    private final Map<String, Completion> completions = new HashMap<>();
    private final Route help;

    public ApbCommand(Route help) {
        this.help = help;
        routes.put("help", help);
    }

    public void route(String word, Route route) {
        // A word routed again replaces the earlier route. Words must be lower case, since the
        // lookup lower-cases what was typed.
        routes.put(word, route);
    }

    public void route(String word, Route route, Completion completion) {
        routes.put(word, route);
        completions.put(word, completion);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the lookup is lower-cased; the route gets args as typed, with the route word still
        // at args[0].
        Route route = args.length == 0 ? help : routes.getOrDefault(args[0].toLowerCase(Locale.ROOT), help);
        route.run(sender, args);
        // Always true, so the host never shows the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> offered = new ArrayList<>();
        if (args.length == 1) {
            offered.addAll(routes.keySet());
        } else if (args.length > 1 && completions.containsKey(args[0].toLowerCase(Locale.ROOT))) {
            offered.addAll(completions.get(args[0].toLowerCase(Locale.ROOT)).complete(sender, args));
        }
        // Offers are filtered by the last argument, ignoring case: "BA" keeps "backup". With no
        // arguments every offer passes.
        String typed = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
        offered.removeIf(word -> !word.toLowerCase(Locale.ROOT).startsWith(typed));
        return offered;
    }
}
