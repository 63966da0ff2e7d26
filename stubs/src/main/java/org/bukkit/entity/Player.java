// Paper API stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.util.Vector;

public final class Player {
	private final UUID uniqueId;
	private final AttributeInstance scale = new AttributeInstance();
	private final List<String> messages = new ArrayList<>();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(UUID uniqueId, Location location) {
		this.uniqueId = uniqueId;
		this.location = location.clone();
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Always true and fires no teleport event, unlike Bukkit.
	 */
	public boolean teleport(Location destination) {
		location = destination.clone();
		return true;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/**
	 * Every attribute maps to the one scale instance, unlike Bukkit.
	 */
	public AttributeInstance getAttribute(Attribute attribute) {
		return scale;
	}
}
