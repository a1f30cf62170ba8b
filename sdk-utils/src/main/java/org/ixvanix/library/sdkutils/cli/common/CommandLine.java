package org.ixvanix.library.sdkutils.cli.common;

import org.ixvanix.library.sdkutils.util.commonstring.CommonString;

/**
 * The commands that sdk-utils knows, and the one that the last parsed command line gave.
 */
public class CommandLine {
	private final Commands commands;
	private Command command;

	public CommandLine(Commands commands) {
		this.commands = commands;
	}

	public Commands getCommands() {
		return commands;
	}

	public Command getCommand() {
		return command;
	}

	/**
	 * Reads "&lt;command&gt; [options]". An unknown command or option, an option without its value
	 * and a missing required option throw IllegalArgumentException with CommonString's message.
	 */
	public void parse(String[] args) {
		Command known = args.length > 0 ? commands.getCommand(args[0]) : null;
		if (known == null) {
			throw new IllegalArgumentException(CommonString.OUTPUT_EXCEPTION_COMMAND_NOT_FOUND
					+ (args.length > 0 ? ": " + args[0] : ""));
		}
		Options options = known.getOptions();
		Options runOptions = new Options();
		for (int i = 1; i < args.length; i++) {
			Option option = options.getOption(args[i]);
			if (option == null) {
				throw new IllegalArgumentException(
						args[i] + " " + CommonString.OUTPUT_EXCEPTION_UNRECOGNIZED_OPTION + " " + known.getCommand());
			}
			String value = null;
			if (option.hasArg()) {
				if (i + 1 == args.length || options.containsOption(args[i + 1])) {
					throw new IllegalArgumentException(
							CommonString.OUTPUT_EXCEPTION_OPTION_VALUE_NOT_DEFINED + " " + args[i]);
				}
				value = args[++i];
			}
			runOptions.add(option.withArgValue(value));
		}
		for (Option option : options.getOptions()) {
			if (option.isRequired() && !runOptions.containsOption(option.getOption())) {
				throw new IllegalArgumentException(option.getOption() + " "
						+ CommonString.OUTPUT_EXCEPTION_DEFAULT_OPTION_NOT_DEFINED + " " + known.getCommand());
			}
		}
		command = known.withRunOptions(runOptions);
	}
}
