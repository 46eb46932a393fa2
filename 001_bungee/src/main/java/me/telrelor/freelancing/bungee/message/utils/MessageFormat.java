/*
 * Holds every chat text as a mutable static String with & colour codes already translated.
 * MessageFormatManager finds these fields by reflection, so each field name is also its key in
 * messageFormat.yml.
 */
package me.telrelor.freelancing.bungee.message.utils;

import net.md_5.bungee.api.ChatColor;

public class MessageFormat {
	public static String colour(String input) {
		return ChatColor.translateAlternateColorCodes('&', input);
	}
	
	public static String noPermission = colour("&cYou don't have permission to use this command!");
	
	public static String unableToFindTarget = colour("&cUnable to find target, &6%TARGET%&c may be offline!");
	
	public static String messageSend = colour("&8You &7➦&8 %RECIEVER%: &7%MESSAGE%");
	
	public static String messageRecieve = colour("&8%SENDER% &7➦&8 You: &7%MESSAGE%");
	
	public static String messageUsage = colour("&cUsage: /msg <target> <message>");
	
	public static String cannotMessageSelf = colour("&cYou cannot message yourself!");
	
	public static String replyUsage = colour("&cUsage: /reply <message>");
	
	/**
	 * ReplyCommand fills %TARGET% here with the stored UUID, not a player name.
	 */
	public static String replyTargetOffline = colour("&c%TARGET% is currently offline!");
	
	public static String noOneToReplyToo = colour("&cYou don't have anyone to reply too!");
	
	
	
}
