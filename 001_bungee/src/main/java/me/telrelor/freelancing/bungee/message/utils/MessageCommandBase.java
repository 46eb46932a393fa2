/*
 * Shared base for the two chat commands. It gives them legacy colour-code message sending, a
 * player-only guard and access to the MessageManager singleton.
 */
package me.telrelor.freelancing.bungee.message.utils;

import me.telrelor.freelancing.bungee.message.message.MessageManager;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public abstract class MessageCommandBase extends Command {

	public MessageCommandBase(String name, String permission, String... aliases) {
		super(name, permission, aliases);

	}

	public void sendLegacy(CommandSender sender, String message) {
		sender.sendMessage(TextComponent.fromLegacyText(message));
	}

	/**
	 * Tells non-player senders such as the console why they were refused, so callers only need to
	 * skip their work when this returns false.
	 */
	public boolean isPlayer(CommandSender sender) {
		if(sender instanceof ProxiedPlayer) return true;
		this.sendLegacy(sender, ChatColor.RED + "This command is only avaliable to players!");
		return false;
	}


	public MessageManager getManager() {
		return MessageManager.getInstance();
	}
}
