package org.ixvanix.library.sdkutils.cli.common;

/**
 * An option of a command: its definition and, once parsed, the value given with it.
 */
public class Option {
	private final String option;
	/** The value's name in the help, or null for an option that takes no value. */
	private final String argName;
	private final boolean required;
	private final String description;
	private String argValue;

	public Option(String option, String argName, boolean required, String description) {
		this.option = option;
		this.argName = argName;
		this.required = required;
		this.description = description;
	}

	public String getOption() {
		return option;
	}

	public String getArgValue() {
		return argValue;
	}

	boolean hasArg() {
		return argName != null;
	}

	boolean isRequired() {
		return required;
	}

	/** This option as given on a command line. */
	Option withArgValue(String value) {
		Option given = new Option(option, argName, required, description);
		given.argValue = value;
		return given;
	}

	/** E.g. "--tool &lt;tool&gt;", or "[--cache]" for an optional one. */
	String getUsage() {
		String usage = hasArg() ? option + " <" + argName + ">" : option;
		return required ? usage : "[" + usage + "]";
	}

	String getDescription() {
		return description;
	}
}
