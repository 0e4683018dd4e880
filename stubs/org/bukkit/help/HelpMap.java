// Stand-in for the Minecraft 1.8.8 server's API, see README.
package org.bukkit.help;

import java.util.HashMap;
import java.util.Map;

public class HelpMap {
	private final Map<String, HelpTopic> topics = new HashMap<String, HelpTopic>();

	public void addTopic(HelpTopic topic) {
		topics.put(topic.getName(), topic);
	}

	public HelpTopic getHelpTopic(String name) {
		return topics.get(name);
	}
}
