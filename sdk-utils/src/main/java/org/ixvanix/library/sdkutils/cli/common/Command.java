package org.ixvanix.library.sdkutils.cli.common;

/**
 * A command that sdk-utils knows, or one that a command line gave, with the options given to it.
 */
public class Command {
	private final String command;
	private final String description;
	private final Options options;
	private final Options runOptions;

	public Command(String command, String description, Option... options) {
		this(command, description, new Options(options), new Options());
	}

	private Command(String command, String description, Options options, Options runOptions) {
		this.command = command;
		this.description = description;
		this.options = options;
		this.runOptions = runOptions;
	}

	public String getCommand() {
		return command;
	}

	public boolean hasRunOptions() {
		return !runOptions.getOptions().isEmpty();
	}

	/** The options given on the command line; empty, never null, when none were. */
	public Options getRunOptions() {
		return runOptions;
	}

	/** This command as given, with runOptions. */
	Command withRunOptions(Options runOptions) {
		return new Command(command, description, options, runOptions);
	}

	/** The options this command takes. */
	Options getOptions() {
		return options;
	}

	String getUsage() {
		StringBuilder usage = new StringBuilder(command);
		for (Option option : options.getOptions()) {
			usage.append(' ').append(option.getUsage());
		}
		return usage.toString();
	}

	String getDescription() {
		return description;
	}
}
