package obrolia.resource;

import quaronia.tool.xml.XMLUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import org.w3c.dom.Document;

/**
 * A ResourceManager that restores the resources from XML files below a root
 * directory.
 * 
 */
public class FileResourceManager extends ResourceManager
{

    /**
     * The singleton instance.
     */
    private static FileResourceManager instance;

    /**
     * The cache of resources.
     */
    private Map cache;

    /**
     * The root directory of resources.
     */
    private String resourceRoot;

    /**
     * Creates a ResourceManager with some root directory. All relative paths
     * passed to the "restore" methods will be relative to this root and the
     * IDs of the Resources will also be relative to this.
     * 
     * @param resourceRoot
     *            the directory relative to which all resourceIDs are relative
     */
    public FileResourceManager(String resourceRoot)
    {
        this.resourceRoot = new File(resourceRoot).getAbsolutePath();
        cache = new HashMap();
        instance = this;
    }

    /**
     * Gets the singleton instance, which is the most recently created
     * FileResourceManager.
     */
    public static FileResourceManager getFileResourceManager()
    {
        return instance;
    }

    /**
     * Gets the directory where resources are looked up.
     */
    public String getResourceRoot()
    {
        return resourceRoot;
    }

    /**
     * Restores a resource, making it relative to <code>resourceRoot</code> or
     * found in the cache if it has already been restored.
     * 
     * @param resourceID
     *            The name of the resource relative to <code>resourceRoot</code>
     */
    public Resource restoreImpl(String resourceID) throws Exception
    {
        resourceID = normalizePath(resourceID);

        if (resourceID.startsWith(resourceRoot))
            resourceID = resourceID.substring(resourceRoot.length(),
                    resourceID.length());
        
        resourceID = resourceID.trim();
                
        Object cached = null;
        
		if (cache.containsKey(resourceID))
		{
 			cached = cache.get(resourceID);
		}
        if (cached instanceof Resource)
        {
            return (Resource) cache.get(resourceID);
        }
		if (cached == null)
        {
			if (!resourceID.startsWith(""))
			{
				if (!resourceID.startsWith(""))
					resourceID = "" + resourceID;
			}
			
			File resourceFile = resolveResource(resourceID);			
			
			cached = XMLUtil.getDocument(resourceFile);
        }

        Resource resource = BuilderFactory.restore((Document) cached);
        resource.setResourceID(resourceID);

        if (resource.isCacheable())
        {
        	cache.put(resourceID, resource);
        	return resource;
        }
        else
        	cache.put(resourceID, cached);

    	
        return resource;
    }

    /**
     * Restores a resource from an absolute file. This is useful for creating
     * editors that provide browsing of the file system.
     */
    public Resource restoreAbsolute(File absoluteFile) throws Exception
    {
        Resource r = BuilderFactory.restore(XMLUtil.getDocument(absoluteFile));
        
        String resourceID = absoluteFile.getPath();
        if (resourceID.toLowerCase().startsWith(getResourceRoot().toLowerCase()))
            resourceID = resourceID.substring(getResourceRoot().length(),resourceID.length());        
        r.setResourceID(resourceID);
        return r;
    }

    /**
     * Resolves a resourceID against the resource root, requiring the result
     * to lie below the root.
     */
    private File resolveResource(String resourceID) throws Exception
    {
        File file = new File(resourceRoot + resourceID);
        Path root = new File(resourceRoot).getAbsoluteFile().toPath().normalize();
        Path target = file.getAbsoluteFile().toPath().normalize();
        if (!target.startsWith(root))
            throw new FileNotFoundException(file.getPath());
        return file;
    }

    private String normalizePath(String arg)
    {
    	if (arg.indexOf('\\')<0) return arg;
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < arg.length(); i++)
        {
            char c = arg.charAt(i);          
            if (c == '\\') c = '/';
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * Restores the ImageIcon by passing the resource root followed by the ID
     * to the ImageIcon(String) constructor. <br>
     * 
     * <br>
     * PRECONDITION: <br>
     * The resourceID, relative to the resource root, points to exactly the
     * file to load. <br>
     */
    public ImageIcon getImageIconImpl(String resourceID) throws Exception
    {
        resolveResource(resourceID);
        return new ImageIcon(resourceRoot + resourceID);
    }

    /**
     * Gets the resourceID from the absolute path if it is relative to the
     * root. This is particularly useful for implementing editors
     * 
     * PRECONDITION: <br>
     * The absolute.startsWith(resourceRoot)
     */
    public String extractIDImpl(String absolutePath) throws Exception
    {
        if (absolutePath.startsWith(resourceRoot))
            return absolutePath.substring(resourceRoot.length(), absolutePath
                    .length());

        throw new Exception(decode("") + absolutePath
                + decode("") + resourceRoot
                + "");
    }

    /**
     * Decodes an obfuscated string literal by XOR with a five-value key.
     */
    private static String decode(String text)
    {
        char[] symbols = text.toCharArray();
        int length = symbols.length;
        if (length == 0) return "";
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 34;
                break;
            case 1:
                key = 30;
                break;
            case 2:
                key = 73;
                break;
            case 3:
                key = 78;
                break;
            default:
                key = 26;
            }
            symbols[i] = (char) (symbols[i] ^ key);
            i++;
        } while (i < length);
        return new String(symbols);
    }

}
