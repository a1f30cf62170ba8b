/*
 * Holds the fixed list of known commands, finds a command by its name and prints help text.
 * Lookups compare names exactly, with case, and return the first match. Each help line is built
 * from Command.getUsage, which appends every Option.getUsage.
 */
package org.ixvanix.library.sdkutils.cli.common;

import java.util.Arrays;
import java.util.List;

/**
 * The commands that sdk-utils knows, and their help.
 */
public class Commands {
	private static final String USAGE = "Usage: sdk-utils ";
	private final List<Command> commands;

	public Commands(Command... commands) {
		// Arrays.asList gives a fixed-size list backed by the given array.
		this.commands = Arrays.asList(commands);
	}

	/** The command of that name, or null. */
	Command getCommand(String name) {
		for (Command command : commands) {
			if (command.getCommand().equals(name)) {
				return command;
			}
		}
		return null;
	}

	public void printHelp() {
		System.out.println(USAGE + "<command> [options]");
		System.out.println();
		System.out.println("Commands:");
		for (Command command : commands) {
			System.out.println("  " + command.getUsage());
			System.out.println("        " + command.getDescription());
		}
	}

	/**
	 * The caller must pass a known name, because getCommand returns null otherwise.
	 */
	public void printCommendHelp(String name) {
		Command command = getCommand(name);
		System.out.println(USAGE + command.getUsage());
		System.out.println(command.getDescription());
		System.out.println();
		System.out.println("Options:");
		for (Option option : command.getOptions().getOptions()) {
			// %-28s left-pads each usage to 28 characters so that descriptions line up. A longer
			// usage pushes its description further right.
			System.out.println(String.format("  %-28s %s", option.getUsage(), option.getDescription()));
		}
	}
}
