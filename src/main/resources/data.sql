insert into users (id, user_name) values (1, 'alice'), (2, 'bob');
