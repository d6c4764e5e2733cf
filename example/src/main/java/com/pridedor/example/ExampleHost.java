/*
 * Boots the plug-in outside Jira and runs it once. hostServices builds in-memory users, groups,
 * projects, permissions and issues. startPlugin registers them as singletons in a Spring context,
 * adds one ActiveObjects over the descriptor's entities and one bean for each descriptor
 * component, then refreshes. main asks the components for the logged-in user, that user's
 * projects, a sub-task, a time conversion and a queued email, printing each answer. Components are
 * autowired by constructor, so every constructor parameter must match a single registered bean by
 * type.
 */
package com.pridedor.example;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.cache.CacheManager;
import com.atlassian.jira.avatar.AvatarManager;
import com.atlassian.jira.avatar.AvatarService;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.bc.issue.worklog.TimeTrackingConfiguration;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.bc.project.component.ProjectComponentManager;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.fields.rest.json.beans.JiraBaseUrls;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.permission.GlobalPermissionType;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.ProjectCategory;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.GlobalPermissionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.timezone.TimeZoneManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.I18nHelper;
import com.atlassian.mail.queue.MailQueue;
import com.atlassian.mail.server.MailServerManager;
import com.atlassian.mail.server.SMTPMailServer;
import com.atlassian.plugin.PluginAccessor;
import com.pridedor.platform.api.issue.IssueFinder;
import com.pridedor.platform.api.issue.TempoIssue;
import com.pridedor.platform.api.notifications.EmailNotification;
import com.pridedor.platform.api.notifications.NotificationManager;
import com.pridedor.platform.api.project.ProjectRepository;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.time.TimeConverterSource;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserAuthenticationContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Plays Jira's part: builds the stand-in host with a little data, registers its services and then every component
 * of the plug-in's descriptor with constructor autowiring, and prints what the components answer.
 */
public class ExampleHost {
    /**
     * Name of the classpath resource that readDescriptor parses.
     */
    public static final String DESCRIPTOR = "atlassian-plugin.xml";

    public static void main(String[] args) throws Exception {
        // Try-with-resources closes the context, and with it its singletons, once everything has
        // printed.
        try (GenericApplicationContext plugin = startPlugin(hostServices())) {
            // The logged-in user comes from the auth context set up in hostServices, so no login
            // step is needed here.
            TempoUser user = plugin.getBean(UserAuthenticationContext.class).getAuthenticatedUser();
            System.out.println("Current user: " + user.getDisplayName() + " (" + user.getKey() + ", " + user.getLocale() + ")");

            List<String> projectKeys = new ArrayList<>();
            // With the browse grants made in hostServices, the logged-in user can see only the TP
            // project.
            for (TempoProject project : plugin.getBean(ProjectRepository.class).getMyProjects().get()) {
                projectKeys.add(project.getKey());
            }
            System.out.println("My projects: " + projectKeys);

            // The key is given in lower case, while the issue was created as TP-2.
            TempoIssue issue = plugin.getBean(IssueFinder.class).findIssue("tp-2");
            // The parent key comes from the link set with setParentObject in hostServices.
            System.out.println("Issue tp-2: " + issue.getKey() + " \"" + issue.getSummary() + "\", " + issue.getIssueType() + " of " + issue.getParentKey());

            // 189000 seconds is 52.5 hours. How the converter splits that into larger units
            // depends on the time tracking configuration registered in hostServices.
            System.out.println("189000 s logged: " + plugin.getBean(TimeConverterSource.class).get().fromSeconds(189000L));

            // The mail goes to the logged-in user's own address, so the queue read below holds it
            // at index 0.
            plugin.getBean(NotificationManager.class).sendEmailNotification(new EmailNotification() {
                public String getUserKey() {
                    return user.getKey();
                }

                public String getToAddress() {
                    return user.getEmail();
                }

                public String getSubject() {
                    return "Your timesheet is due";
                }

                public String getContentHtml() {
                    return "<p>Please submit your timesheet.</p>";
                }
            });
            // Only one MailQueue is registered, so this is the queue the notification manager
            // wrote to.
            MailQueue mailQueue = plugin.getBean(MailQueue.class);
            System.out.println("Emails queued: " + mailQueue.getItems().size() + ", to " + mailQueue.getItems().get(0).getEmail().getTo()
                    + " from " + mailQueue.getItems().get(0).getEmail().getFrom());
        }
    }

    /**
     * Registers the host's services, the ActiveObjects of the descriptor's entities and the descriptor's components.
     */
    public static GenericApplicationContext startPlugin(List<Object> hostServices) throws Exception {
        // Everything is registered before refresh. Refresh is when Spring instantiates the
        // component beans and resolves their constructors.
        GenericApplicationContext context = new GenericApplicationContext();
        for (Object service : hostServices) {
            // Each service is registered under its class name. A second instance of the same class
            // would fail, because the name would already be bound.
            context.getBeanFactory().registerSingleton(service.getClass().getName(), service);
        }
        Document descriptor = readDescriptor();
        List<Class<?>> entities = new ArrayList<>();
        // Entity class names are the trimmed text of each entity element. A name that cannot be
        // loaded throws ClassNotFoundException before any component is defined.
        for (String entity : elementTexts(descriptor, "entity")) {
            entities.add(Class.forName(entity));
        }
        // One ActiveObjects spans every listed entity, and it serves each component that takes
        // ActiveObjects.
        context.getBeanFactory().registerSingleton("activeObjects", new ActiveObjects(entities.toArray(new Class[0])));
        NodeList components = descriptor.getElementsByTagName("component");
        for (int i = 0; i < components.getLength(); i++) {
            Element component = (Element) components.item(i);
            // The class attribute gives the bean class and the key attribute the bean name.
            // Lookups by interface work because Spring matches beans by the types they implement.
            RootBeanDefinition definition = new RootBeanDefinition(Class.forName(component.getAttribute("class")));
            // Spring picks a constructor and fills each parameter from a bean of matching type,
            // whether a host service or another component.
            definition.setAutowireMode(AbstractBeanDefinition.AUTOWIRE_CONSTRUCTOR);
            context.registerBeanDefinition(component.getAttribute("key"), definition);
        }
        // Refresh creates the singletons in dependency order. An unsatisfied or ambiguous
        // constructor parameter fails here, before main runs.
        context.refresh();
        return context;
    }

    public static Document readDescriptor() throws Exception {
        // The descriptor is read through this class's class loader. If the resource is missing,
        // the stream is null and parsing fails.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ExampleHost.class.getClassLoader().getResourceAsStream(DESCRIPTOR));
    }

    /**
     * Matches the tag anywhere in the document, in document order. Trimming turns indented content
     * into bare class names.
     */
    public static List<String> elementTexts(Document document, String tagName) {
        List<String> texts = new ArrayList<>();
        NodeList elements = document.getElementsByTagName(tagName);
        for (int i = 0; i < elements.getLength(); i++) {
            texts.add(elements.item(i).getTextContent().trim());
        }
        return texts;
    }

    /**
     * Users are linked to groups by user name, and grants refer to the project objects created
     * here. The returned list is registered in order by startPlugin.
     */
    public static List<Object> hostServices() {
        ApplicationUser anna = new ApplicationUser("anna", "anna", "Anna Berg", "anna@example.com", true);
        ApplicationUser ben = new ApplicationUser("ben", "ben", "Ben Olsen", "ben@example.com", true);
        GroupManager groupManager = new GroupManager();
        groupManager.addUserToGroup("anna", "tempo-users");
        groupManager.addUserToGroup("ben", "tempo-users");

        I18nHelper.BeanFactory i18n = new I18nHelper.BeanFactory();
        i18n.addText(Locale.ENGLISH, "tempo.greeting", "Hello {0}");
        JiraAuthenticationContext auth = new JiraAuthenticationContext(i18n, Locale.ENGLISH);
        // Logging in the first user with English makes them the current user that main reports.
        auth.setLoggedInUser(anna, Locale.ENGLISH);
        TimeZoneManager timeZones = new TimeZoneManager();
        timeZones.setTimeZone(anna, TimeZone.getTimeZone("Europe/Oslo"));
        // User time zones are read through the static accessor, not through the context, so the
        // manager is registered there as well.
        ComponentAccessor.register(TimeZoneManager.class, timeZones);

        ProjectCategory category = new ProjectCategory(10L, "Internal");
        Project platform = new Project(10000L, "TP", "Tempo Platform", "The platform layer", category);
        platform.addVersion(new Version(10100L, 10000L, "1.0", "First release", false, false, null, null));
        platform.addComponent(new ProjectComponent(10200L, 10000L, "API", "The platform API"));
        Project planner = new Project(10001L, "PL", "Planner", "Planning", category);
        planner.addVersion(new Version(10101L, 10001L, "2.0", "Next release", false, false, null, null));
        planner.addComponent(new ProjectComponent(10201L, 10001L, "UI", "The planner UI"));

        PermissionManager permissionManager = new PermissionManager();
        // Each user may browse only one project: the first user the platform project, the second
        // the planner.
        permissionManager.grant(ProjectPermissions.BROWSE_PROJECTS.permissionKey(), platform, anna);
        permissionManager.grant(ProjectPermissions.BROWSE_PROJECTS.permissionKey(), planner, ben);
        GlobalPermissionType administer = new GlobalPermissionType("ADMINISTER");
        GlobalPermissionManager globalPermissionManager = new GlobalPermissionManager(groupManager, administer);
        // ADMINISTER goes to the group both users are in, so both hold it through membership.
        globalPermissionManager.addPermission(administer, "tempo-users");

        IssueType task = new IssueType("Task", "/images/task.png");
        IssueType subTask = new IssueType("Sub-task", "/images/subtask.png");
        MutableIssue story = issue(20000L, "TP-1", platform, "Build the platform", task);
        MutableIssue sub = issue(20001L, "TP-2", platform, "Write the stand-ins", subTask);
        // Linking TP-2 under TP-1 is what gives main a parent key to print for the sub-task.
        sub.setParentObject(story);
        MutableIssue plan = issue(20002L, "PL-1", planner, "Plan the next release", task);
        IssueManager issueManager = new IssueManager(story, sub, plan);
        // The search provider reads the same issue manager, so searches and direct lookups see the
        // same three issues.
        SearchProvider searchProvider = new SearchProvider(issueManager);

        List<Object> services = new ArrayList<>();
        services.add(new UserManager(anna, ben));
        services.add(groupManager);
        services.add(i18n);
        services.add(auth);
        services.add(new ApplicationProperties(Locale.ENGLISH));
        services.add(permissionManager);
        services.add(globalPermissionManager);
        services.add(new ProjectService(permissionManager, platform, planner));
        services.add(new VersionManager(platform, planner));
        services.add(new ProjectComponentManager(platform, planner));
        services.add(issueManager);
        services.add(new CustomFieldManager());
        services.add(searchProvider);
        services.add(new SearchService(searchProvider));
        services.add(new PluginAccessor());
        services.add(new CacheManager());
        services.add(new AvatarService("http://localhost:2990/jira"));
        // The second argument is what the user avatar service reports as the anonymous avatar id.
        services.add(new AvatarManager(permissionManager, 10123L));
        // The SMTP server's address becomes the sender of queued mail. Without a server, the
        // notification manager reports email as disabled and queues nothing.
        services.add(new MailServerManager(new SMTPMailServer("jira@localhost")));
        // This is the one queue that main later fetches by type to read back what was sent.
        services.add(new MailQueue());
        services.add(new JiraBaseUrls("http://localhost:2990/jira"));
        services.add(new TimeTrackingConfiguration(true, new BigDecimal("8"), new BigDecimal("5")));
        return services;
    }

    /**
     * The type is set after construction because the four-argument constructor does not take one.
     */
    private static MutableIssue issue(Long id, String key, Project project, String summary, IssueType type) {
        MutableIssue issue = new MutableIssue(id, key, project, summary);
        issue.setIssueType(type);
        return issue;
    }
}
