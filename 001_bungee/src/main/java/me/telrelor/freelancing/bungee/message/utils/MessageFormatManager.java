/*
 * Copies every String field of MessageFormat to and from the YAML file by reflection, using the
 * field name as the key. Saving runs when the file is first created, and loading runs on each
 * later start.
 */
package me.telrelor.freelancing.bungee.message.utils;

import java.lang.reflect.Field;

import me.telrelor.freelancing.bungee.message.YAMLConfig;

public class MessageFormatManager {
	public static void loadFromConfig(YAMLConfig config) {
		try {
			for (Field field : MessageFormat.class.getDeclaredFields()) {
				if (field.getType().isAssignableFrom(String.class)) {
					// A key missing from the file keeps the field's value.
					field.set(null, MessageFormat.colour(config.config.getString(field.getName(), (String) field.get(null))));
				}
			}

		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public static void saveToConfig(YAMLConfig config) {
		try {
			for (Field field : MessageFormat.class.getDeclaredFields()) {
				if (field.getType().isAssignableFrom(String.class)) {
					// Turns translated colour codes back into & so the written file stays editable
					// and is translated again on load.
					config.config.set(field.getName(), ((String) field.get(MessageFormat.class)).replace("§", "&"));
				}
			}
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		config.save();
	}
}
