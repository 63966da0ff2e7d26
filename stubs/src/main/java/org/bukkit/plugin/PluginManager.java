// Paper API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class PluginManager {
	private final List<Handler> handlers = new ArrayList<>();
	private final Set<Plugin> disabled = new HashSet<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (var method : listener.getClass().getMethods()) {
			var annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				handlers.add(new Handler(listener, method, annotation));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
	}

	public void callEvent(Event event) {
		for (var handler : handlers) {
			var skipped = handler.annotation().ignoreCancelled() && event instanceof Cancellable cancellable && cancellable.isCancelled();
			if (skipped || !handler.method().getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				// A failing handler throws here; Bukkit logs it and calls the rest.
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException exception) {
				throw new IllegalStateException(exception);
			}
		}
	}

	/**
	 * Only records the plugin; unlike Bukkit, its listeners stay registered.
	 */
	public void disablePlugin(Plugin plugin) {
		disabled.add(plugin);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return !disabled.contains(plugin);
	}

	private record Handler(Listener listener, Method method, EventHandler annotation) {
	}
}
