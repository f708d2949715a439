/*
 * Converts a config object to and from a map by reflection over its declared fields. Keys come
 * from the field name per CONFIG_MODE, and @Path replaces them. Both directions walk up the class
 * chain, stopping at YamlConfig or Object.
 */
package fr.syvibex.epicparty.libs.Yamler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ConfigMapper extends BaseConfigMapper {

	@SuppressWarnings({"rawtypes", "unchecked"})
	public Map<String, Object> saveToMap(Class c)
    {
        try {
        Map<String, Object> toReturn = new HashMap<String,Object>();

        // Superclass fields go in first, so a subclass field with the same key overwrites them.
        if(!(c.getSuperclass().equals(YamlConfig.class)) && !(c.getSuperclass().equals(Object.class)))
            for (Map.Entry<String, Object> e : saveToMap(c.getSuperclass()).entrySet())
                toReturn.put(e.getKey(), e.getValue());
        
        Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {
        	if(doSkip(field))
        		continue;
        	String key = "";
        	// DEFAULT and PATH_BY_UNDERSCORE give the same result: debug_mode becomes debug.mode.
        	// FIELD_IS_KEY keeps debug_mode.
        	switch (CONFIG_MODE) {
				case PATH_BY_UNDERSCORE:
					key = field.getName().replace("_", ".");
					break;
				case DEFAULT:
					if(field.getName().contains("_")){
						key = field.getName().replace("_", ".");
					}else{
						key = field.getName();
					}
					break;
				case FIELD_IS_KEY:
					key = field.getName();
					break;
			}
        	if(field.isAnnotationPresent(Path.class)) {
        		key = field.getAnnotation(Path.class).value();
        	}
        	if (Modifier.isPrivate(field.getModifiers())) {
        		field.setAccessible(true);
        	}
        	
        	try {
                // Reads from this instance even for superclass fields; an IllegalAccessException
                // just leaves that key out.
                toReturn.put(key, field.get(this));
            } catch (IllegalAccessException e) {
            	
            }
        }

        // The Map converter turns field values into config-ready form before returning.
        return (Map<String, Object>) converter.getConverter(Map.class).toConfig(HashMap.class, toReturn, null);
        } catch (Throwable t) {
            // Any failure surfaces as the original throwable, checked or not, without a wrapper.
            throw rethrow(t);
        }
    }

	@SuppressWarnings("rawtypes")
    public void loadFromMap(Map map, Class c)
    {
        // Superclass fields load first, so they are set before this class's fields.
        if(!(c.getSuperclass().equals(YamlConfig.class)) && !(c.getSuperclass().equals(Object.class)))
            loadFromMap(map, c.getSuperclass());

        for(Field f : c.getDeclaredFields()){
        	if(doSkip(f)){
        		continue;
        	}
        	// On load only PATH_BY_UNDERSCORE turns underscores into dots; DEFAULT and
        	// FIELD_IS_KEY use the raw field name, and @Path overrides all three.
        	String key = (CONFIG_MODE.equals(ConfigMode.PATH_BY_UNDERSCORE)) ? f.getName().replaceAll("_", ".") : f.getName();
        	if(f.isAnnotationPresent(Path.class)){
        		key = f.getAnnotation(Path.class).value();
        	}

        	if(Modifier.isPrivate(f.getModifiers())){
        		f.setAccessible(true);
        	}
        	// Each field is read by the converter under its key, from a section built from the
        	// whole map.
        	converter.fromConfig((YamlConfig) this, f, ConfigSection.convertFromMap(map), key);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
	
}
