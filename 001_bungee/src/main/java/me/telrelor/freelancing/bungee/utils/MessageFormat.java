/*
 * Holds the chat texts as mutable static Strings with & codes already turned into section-sign
 * colour codes. Placeholders such as %TARGET%, %RECIEVER%, %SENDER% and %MESSAGE% are filled by
 * plain replace calls in the commands.
 */
package me.telrelor.freelancing.bungee.utils;

import net.md_5.bungee.api.ChatColor;

public class MessageFormat 
{
	
	/**
	 * An & followed by a valid code becomes the section-sign code, e.g. "&c" becomes red.
	 */
	public static String colour(String input)
	{
		return ChatColor.translateAlternateColorCodes('&', input);
	}
	
	public static String noPermission = colour("&cYou don't have permission to use this command!");
	public static String unableToFindTarget = colour("&cUnable to find target, &6%TARGET%&c may be offline!");
	
	public static String messageSend = colour("&8You &7➦&8 %RECIEVER%: &7%MESSAGE%");
	public static String messageRecieve = colour("&8%SENDER% &7➦&8 You: &7%MESSAGE%");
	public static String messageUsage = colour("&cUsage: /msg <target> <message>");
	public static String cannotMessageSelf = colour("&cYou cannot message yourself!");
	public static String replyUsage = colour("&cUsage: /reply <message>");
	public static String replyTargetOffline = colour("&c%TARGET% is currently offline!");
	public static String noOneToReplyToo = colour("&cYou don't have anyone to reply too!");
	
}
