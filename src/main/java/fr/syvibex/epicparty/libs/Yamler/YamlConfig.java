package fr.syvibex.epicparty.libs.Yamler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A settings file mapped onto the fields of a subclass, which sets CONFIG_FILE and may set
 * CONFIG_HEADER.
 */
public class YamlConfig extends ConfigMapper {

	protected File CONFIG_FILE;
	protected String[] CONFIG_HEADER;

	/**
	 * Reads the file, if there is one, into the fields. Keys it lacks keep their defaults.
	 */
	public void init() throws InvalidConfigurationException {
		if (!CONFIG_FILE.exists())
			return;
		try {
			Object map = new Yaml().load(new String(Files.readAllBytes(CONFIG_FILE.toPath()), StandardCharsets.UTF_8));
			loadFromMap(map == null ? new HashMap<String, Object>() : (Map<?, ?>) map, getClass());
		} catch (IOException | RuntimeException e) {
			throw new InvalidConfigurationException("Cannot read " + CONFIG_FILE, e);
		}
	}

	/**
	 * Writes every field to the file in field order: the header, then each key under its comments.
	 */
	public void save() throws InvalidConfigurationException {
		Map<String, Object> values = saveToMap(getClass());
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setSplitLines(false);
		Yaml yaml = new Yaml(options);

		StringBuilder text = new StringBuilder();
		if (CONFIG_HEADER != null) {
			for (String line : CONFIG_HEADER)
				text.append("#").append(line).append("\n");
		}
		for (Field field : getClass().getDeclaredFields()) {
			Path path = field.getAnnotation(Path.class);
			if (path == null || !values.containsKey(path.value()))
				continue;
			if (field.isAnnotationPresent(Comment.class))
				appendComments(text, field.getAnnotation(Comment.class).value());
			if (field.isAnnotationPresent(Comments.class))
				appendComments(text, field.getAnnotation(Comments.class).value());
			text.append(yaml.dump(Collections.singletonMap(path.value(), values.remove(path.value()))));
		}
		// Keys named by the config mode rather than by @Path follow, without comments.
		if (!values.isEmpty())
			text.append(yaml.dump(values));

		try {
			Files.write(CONFIG_FILE.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new InvalidConfigurationException("Cannot write " + CONFIG_FILE, e);
		}
	}

	private static void appendComments(StringBuilder text, String... lines) {
		text.append("\n");
		for (String line : lines)
			text.append("# ").append(line).append("\n");
	}
}
