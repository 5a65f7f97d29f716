package quaronia.util;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class FileTreeNode implements TreeNode
{

	protected File			file;

	protected Vector		children;

	protected FileTreeNode	parent;


	/** 
	 * @param file
	 * @param parent
	 */
	public FileTreeNode (File file, FileTreeNode parent)
	{
		super();
		this.file = file;
		this.parent = parent;
	}


	/** 
	 * @param pathname
	 * @param parent
	 */
	public FileTreeNode (String pathname, FileTreeNode parent)
		throws Exception
	{
		this(new File(pathname), parent);
	}


	/** 
	 * @param pathname
	 */
	public FileTreeNode (String pathname)
		throws Exception
	{
		this(pathname, null);
	}


	/**
	 * Load the children for this <code>TreeNode</code>.  If this is a directory, its children are all of the files in
	 * that directory.  Otherwise, we create an empty <code>Vector</code> for children.
	 */
	protected void loadChildren ()
	{
		if ( ! file.isDirectory())
		{
			children = new Vector(0);
			return ;
		}

		File[] files = file.listFiles();
		if (files == null) files = new File[0];
		children = new Vector(files.length);

		for (int i = 0; i < files.length; i++)
		{
			children.addElement(new FileTreeNode(files[i], this));
		}

	}


	/**
	 * @see javax.swing.tree.TreeNode#getAllowsChildren()
	 */
	public boolean getAllowsChildren ()
	{
		return false;
	}


	/**
	 * @see javax.swing.tree.TreeNode#getChildCount()
	 */
	public int getChildCount ()
	{
		if (children == null)
		{
			loadChildren();
		}
		return children.size();
	}


	/**
	 * @see javax.swing.tree.TreeNode#isLeaf()
	 */
	public boolean isLeaf ()
	{
		return ! file.isDirectory();
	}


	/**
	 * @see javax.swing.tree.TreeNode#children()
	 */
	public Enumeration children ()
	{
		if (children == null)
		{
			loadChildren();
		}
		return children.elements();
	}


	/**
	 * @see javax.swing.tree.TreeNode#getChildAt(int)
	 */
	public TreeNode getChildAt (int index)
	{
		if (children == null)
		{
			loadChildren();
		}
		return (TreeNode)children.elementAt(index);
	}


	/**
	 * @see javax.swing.tree.TreeNode#getIndex(javax.swing.tree.TreeNode)
	 */
	public int getIndex (TreeNode node)
	{
		if (children == null)
		{
			loadChildren();
		}
		return children.indexOf(node);
	}


	/**
	 * @see javax.swing.tree.TreeNode#getParent()
	 */
	public TreeNode getParent ()
	{
		return parent;
	}


	public String toString()
	{
		return file.getName();
	}
}
